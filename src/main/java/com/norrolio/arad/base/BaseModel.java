package com.norrolio.arad.base;

/**
 * Marker for the models of the MVP contracts; the screen bases create them from their generic
 * arguments.
 */
public interface BaseModel {
}
