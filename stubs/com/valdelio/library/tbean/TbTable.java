/*
 * Stand-in for the backend library's result table, which can't be had here. knlookup answers
 * one of them for each queued header; nothing calls a member of it.
 */
package com.valdelio.library.tbean;

public class TbTable
{
}
