/*
 * Names a statistics provider type that adds nothing to BaseStatisticsService.
 */
package com.dravator.basic.common.service.statistic

interface IntegralStatisticService : BaseStatisticsService
