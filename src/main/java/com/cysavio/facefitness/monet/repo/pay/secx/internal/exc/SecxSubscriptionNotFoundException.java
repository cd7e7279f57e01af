/*
 * Unchecked exception that defines no constructor, so it has no message.
 */
package com.cysavio.facefitness.monet.repo.pay.secx.internal.exc;

public class SecxSubscriptionNotFoundException extends RuntimeException {
}
