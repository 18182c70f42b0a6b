/*
 * Resolves a gallery content URI to a file path through a CursorLoader and hands the path to
 * FeedbackSenderActivity.addPic. The activity must set imageUri before the loader starts, because
 * onCreateLoader reads it at that moment.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

/**
 * Finds the file of the picture picked from the gallery (imageUri) and adds it. The loader is
 * dropped afterwards, so that the next pick queries again.
 */
final class PictureLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final FeedbackSenderActivity activity;

    PictureLoaderCallbacks(FeedbackSenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The projection holds only the DATA column, so column 0 of the result is the file path.
        return new CursorLoader(activity, activity.imageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty cursor adds nothing and shows no message, but the loader is still
        // destroyed below.
        if (cursor != null && cursor.moveToFirst()) {
            activity.addPic(cursor.getString(0));
        }
        activity.getSupportLoaderManager().destroyLoader(loader.getId());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
