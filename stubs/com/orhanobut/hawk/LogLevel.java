package com.orhanobut.hawk;

/** Stand-in for Hawk 1.x's log levels. */
public enum LogLevel {
    NONE, FULL
}
