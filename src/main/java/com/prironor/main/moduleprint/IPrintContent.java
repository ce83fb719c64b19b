package com.prironor.main.moduleprint;

/**
 * Lays out one kind of print (a copy or a label) for one data bean and sends it to the printer.
 */
public interface IPrintContent<T> {
    void print(T data) throws Exception;
}
