/*
 * Holds no data; only the class type distinguishes its instances.
 */
package com.mirotro.academy.model.event;

public class ShareEvent {
}
