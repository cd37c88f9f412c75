package com.dravator.basic.core.base

/**
 * BaseActivity for screens without a presenter.
 */
abstract class BaseActivityKt : BaseActivity<Any>()
