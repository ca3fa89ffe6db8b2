package com.yx116.layout.image;

/** Which waiting picture loads first: the oldest (FIFO) or the newest (LIFO). */
public enum LoadOrder {
    FIFO, LIFO
}
