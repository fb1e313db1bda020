/*
 * Unchecked exception type with no fields and no constructor beyond the implicit no-argument one.
 */
package com.wellatro.cms.thinkingmeme.core;

public class ExceptionHandler extends RuntimeException
{
}
