package cn.com.cybetix.soda.app.main.album;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support: the device's media store ("media" authority), which Robolectric lacks, as an SQLite table of files
 * that the app's album loaders query; {@link #addImage} writes a real JPEG and inserts it as the media scanner would.
 */
public class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers the provider (once per test) so MediaStore queries reach it. */
    public static void install() {
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * From a screen with an add-picture button: opens the album with it, waits until it shows count photos, ticks them all
     * and hands the album's answer back to the screen, as Android does when the album finishes.
     */
    public static void pickPhotos(android.app.Activity screen, int addButton, int count) throws ClassNotFoundException {
        cn.com.cybetix.soda.AppDriver.click(screen, addButton);
        android.app.Activity album = cn.com.cybetix.soda.AppDriver.next(screen);
        androidx.recyclerview.widget.RecyclerView photos = album.findViewById(cn.com.cybetix.soda.R.id.recycler_view);
        cn.com.cybetix.soda.AppDriver.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == count);
        for (int i = 0; i < count; i++) {
            photos.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            photos.layout(0, 0, 1080, 1920);
            photos.findViewHolderForAdapterPosition(i).itemView.findViewById(cn.com.cybetix.soda.R.id.layout).performClick();
            cn.com.cybetix.soda.AppDriver.idle();
        }
        ((AlbumActivity) album).getBinding().albumBottomLayout.btnOk.performClick();
        org.robolectric.Shadows.shadowOf(screen).receiveResult(new android.content.Intent(screen, AlbumActivity.class),
                org.robolectric.Shadows.shadowOf(album).getResultCode(), org.robolectric.Shadows.shadowOf(album).getResultIntent());
    }

    /** Writes a JPEG of the given size into the album folder and adds it to the media store; returns its path. */
    public static String addImage(String name, int width, int height) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() | 0xff000000));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ImageIO.write(image, "jpg", file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DATA, file.getPath());
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Files.FileColumns.SIZE, file.length());
        values.put(MediaStore.Files.FileColumns.WIDTH, width);
        values.put(MediaStore.Files.FileColumns.HEIGHT, height);
        values.put(MediaStore.Files.FileColumns.BUCKET_ID, dir.getPath().hashCode());
        values.put(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME, dir.getName());
        values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        return file.getPath();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                + " media_type INTEGER, mime_type TEXT, _size INTEGER, width INTEGER, height INTEGER, orientation INTEGER DEFAULT 0,"
                + " duration INTEGER, bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER, date_taken INTEGER,"
                + " relative_path TEXT, is_pending INTEGER DEFAULT 0, description TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", selection, selectionArgs);
    }

    /** An app's saved picture: its file under the entry's relative path (DCIM/...), kept as the entry's _data. */
    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        String id = uri.getLastPathSegment();
        try (Cursor row = db.query("files", new String[]{"relative_path", "_display_name"}, "_id=?", new String[]{id}, null, null, null)) {
            if (!row.moveToFirst()) throw new java.io.FileNotFoundException(uri.toString());
            File file = new File(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), row.getString(0)), row.getString(1));
            file.getParentFile().mkdirs();
            ContentValues data = new ContentValues();
            data.put(MediaStore.MediaColumns.DATA, file.getPath());
            db.update("files", data, "_id=?", new String[]{id});
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, selection, selectionArgs);
    }
}
