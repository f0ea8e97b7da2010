/*
 * Empty marker interface implemented by both dispatch reply models, so callbacks can carry either
 * one.
 */
package com.melvitra.support.dispatcher;

interface Dispatch {

}
