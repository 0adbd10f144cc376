/*
 * Enumerates four load states: complete, error, loading and success.
 */
package com.mirotro.academy.util;

public enum LoadState {
    COMPLETE,
    ERROR,
    LOADING,
    SUCCESS
}
