package helper

/** The same helper under the package some screens import. */
typealias StatusBarHelper = app.recycler.StatusBarHelper
