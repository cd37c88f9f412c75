// Stands in for the pull-to-refresh layout interface under the obfuscated name one screen version uses.
package zj

typealias f_2 = refresh.RefreshLayoutApi
