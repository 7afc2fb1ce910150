/*
 * Stand-in for the backend library's helper library, which can't be had here. Nothing calls
 * a member of it.
 */
package com.valdelio.library;

public class KnLib
{
}
