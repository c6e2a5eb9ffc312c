/*
 * Declares a class with no fields or methods.
 */
package com.dratemex.co.database.controllers;

public class connection {

}
