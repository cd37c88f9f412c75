package com.dravator.basic.common.utils

/**
 * Set on a statistics service with setCallback.
 */
interface StatisticCallback
