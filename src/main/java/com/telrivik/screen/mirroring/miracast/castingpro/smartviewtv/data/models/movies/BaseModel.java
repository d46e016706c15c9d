/*
 * Declares an abstract base type with no members for models to extend.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies;

public abstract class BaseModel {

}
