/*
 * Declares the public class a with an empty body, so it adds no state or behaviour.
 */
package com.garvavia.nagezdriver.features.register;

public class a {
}
