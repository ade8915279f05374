/*
 * Declares an empty class with no fields or methods.
 */
package com.melvinix.securecore.bean;

public class KeyAttribute {
}
