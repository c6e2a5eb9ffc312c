/*
 * Declares an empty Vote type with no fields or methods.
 */
package com.dratemex.co.voting;

public class Vote {

}
