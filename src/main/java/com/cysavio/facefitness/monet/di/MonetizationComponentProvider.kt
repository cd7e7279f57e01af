/*
 * Contract the application object implements so the monetization subcomponent can be fetched from
 * its context.
 */
package com.cysavio.facefitness.monet.di

interface MonetizationComponentProvider {

    fun monetizationComponent(): MonetizationComponent
}
