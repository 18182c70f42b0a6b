/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.google.tagmanager;

final class Constants
{
}
