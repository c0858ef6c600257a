/*
 * A Robolectric shadow of Resources that strips one leading '@' from the name given to
 * getIdentifier, then calls the framework's own method, so lookups written as "@drawable/name"
 * resolve to an id instead of 0. The reflector's @Direct method reaches the real Resources code
 * rather than this override, so the call does not loop back into the shadow. A name without '@'
 * passes through unchanged.
 */
package com.daldabex.AnimalsQuiz;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host set-up: a device reads "@drawable/name" in getIdentifier, Robolectric 4.18.1 gives 0 for
 * it. This drops the leading '@' and hands on to the real method. Registered in
 * robolectric.properties.
 */
@Implements(Resources.class)
public class ShadowAtResources extends ShadowResources {
    @RealObject
    private Resources resources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        if (name.startsWith("@")) {
            name = name.substring(1);
        }
        return reflector(ResourcesReflector.class, resources).getIdentifier(name, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
