/*
 * Empty package-private class that declares no fields or methods.
 */
package com.alrerix.sx.socket;

class Placeholder {}
