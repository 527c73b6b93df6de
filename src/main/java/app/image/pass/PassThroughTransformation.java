/*
 * Identity image transformation: transform returns the given resource whatever the context or
 * target size, and updateDiskCacheKey adds nothing to the digest. One shared instance is exposed
 * through passThrough.
 */
package app.image.pass;

import android.content.Context;

import androidx.annotation.NonNull;

import resource.LoadedResource;

import transformation.ImageTransformation;

import java.security.MessageDigest;

/** A transformation that hands the resource back unchanged. */
public final class PassThroughTransformation<T> implements ImageTransformation<T> {
    public static final ImageTransformation<?> passThrough = new PassThroughTransformation<>();

    @Override
    @NonNull
    public LoadedResource<T> transform(@NonNull Context context, @NonNull LoadedResource<T> resource, int i, int i2) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
