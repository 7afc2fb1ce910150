/*
 * Stand-in for the backend library's client constants, which can't be had here. Nothing reads one.
 */
package com.valdelio.interfaces;

public interface ClientConstance
{
}
