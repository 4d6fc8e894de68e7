package com.brivolix.rjzs.mvp.base;

/**
 * Marker for every contract's Model.
 */
public interface BaseModel {
}
