/*
 * Stand-in for the backend library's request header, which can't be had here. ServiceTemplate
 * queues them; nothing calls a member of it.
 */
package com.valdelio.library.tbean;

public class TbHeader
{
}
