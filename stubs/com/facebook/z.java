package com.facebook;

/** Stand-in for the Facebook SDK's FacebookCallback (not served): success, cancel, error. */
public interface z<T> {

    void a(T result);

    void a();

    void a(ac error);
}
