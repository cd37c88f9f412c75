package com.dravator.basic.dao.wrapper;

/**
 * The view side of a presenter: screens and fragments implement it.
 */
public interface IBaseView {
}
