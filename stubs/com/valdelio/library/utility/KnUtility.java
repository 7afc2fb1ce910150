/*
 * Stand-in for the backend library's utility helper, which can't be had here. Nothing calls
 * a member of it.
 */
package com.valdelio.library.utility;

public class KnUtility
{
}
