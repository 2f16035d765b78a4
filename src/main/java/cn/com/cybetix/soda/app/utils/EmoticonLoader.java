/*
 * Parses the emoji/emoji.xml asset once into a singleton and turns emoticon tags found in text
 * into image spans. The constructor runs a SAX parse with the loader itself as the handler.
 * startDocument resets the collections, and startElement records each Catalog title so the
 * Emoticon elements after it get asset paths under that catalog's folder. Every tag becomes a
 * literal pattern in patternMap. Entries of the default catalog also fill the list read by the
 * index getters, and the delete catalog supplies the delete icon. Bitmaps are decoded lazily from
 * assets and shared through an LRU cache, while each request wraps them in a new drawable.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;

import cn.com.cybetix.soda.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class EmoticonLoader extends DefaultHandler {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built loader to
     * other threads.
     */
    private static volatile EmoticonLoader instance = null;
    private final Context appContext;
    private final Spannable.Factory spannableFactory;
    private final LruCache<String, Bitmap> bitmapCache;
    // load info
    private String catalogTitle; // current catalog
    /**
     * Entries of the default catalog in document order; getEmoticonCount, getDefaultDrawable and
     * getDefaultTag index into it.
     */
    private List defaultEmoticons;
    private EmoticonEntry deleteEmoticon;
    /**
     * Keys are Pattern objects, one per parsed emoticon, and values are asset paths; iteration
     * order follows HashMap, not the XML.
     */
    private Map patternMap; // for string-drawable matching in a string
    /**
     * Parsing happens here, so the first getInstance call pays for reading the XML. Open, parse
     * and close failures are printed and swallowed, so construction does not throw for them.
     */
    private EmoticonLoader(final Context context) {
        this.appContext = context.getApplicationContext();
        this.spannableFactory = Spannable.Factory.getInstance();
        // sizeOf is not overridden, so the 1024 limit counts bitmaps, not bytes. When an entry is
        // evicted or replaced by a different bitmap, the old one is recycled; putting the same
        // bitmap again leaves it alone.
        this.bitmapCache = new LruCache<String, Bitmap>(1024) {
            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                if (oldValue != newValue) {
                    oldValue.recycle();
                }
            }
        };
        // load emoticons
        InputStream is = null;
        try {
            is = appContext.getAssets().open("emoji/emoji.xml");
            // A namespace-aware SAX parser, so startElement gets local names as it does from Xml.parse.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(is, this);
        } catch (IOException | SAXException | ParserConfigurationException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private static void addEmoticonPattern(Map result, String patternStr, String filePath) {
        // Pattern.quote makes the tag match literally, so a tag such as "[smile]" needs no
        // escaping of its brackets and matches only that exact text.
        Pattern pattern = Pattern.compile(Pattern.quote(patternStr));
        result.put(pattern, filePath);
    }
    private Drawable loadDrawable(String fileName) {
        if (fileName == null) {
            return null;
        }
        // On a cache miss decodeAssetBitmap decodes the asset and stores the result, so later
        // calls for the same path reuse one Bitmap; each call still returns a new BitmapDrawable
        // around it.
        Bitmap bitmap = bitmapCache.get(fileName);
        if (bitmap == null) {
            bitmap = decodeAssetBitmap(appContext, fileName);
        }
        return new BitmapDrawable(appContext.getResources(), bitmap);
    }
    private Drawable loadScaledDrawable(String fileName, float scale) {
        Drawable drawable = loadDrawable(fileName);
        if (drawable != null) {
            // Bounds are the intrinsic size times scale, truncated to int; with 0.45 an intrinsic
            // 100x100 drawable gets 45x45 bounds.
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
        }
        return drawable;
    }
    private Bitmap decodeAssetBitmap(Context context, String filePath) {
        Bitmap result = null;
        InputStream is = null;
        try {
            Resources res = context.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Assets are treated as drawn for 240 dpi and scaled to the screen density, so on a
            // 480-dpi screen a 60-pixel image decodes to 120 pixels.
            options.inDensity = DisplayMetrics.DENSITY_HIGH;
            options.inScreenDensity = res.getDisplayMetrics().densityDpi;
            options.inTargetDensity = res.getDisplayMetrics().densityDpi;
            is = context.getAssets().open(filePath);
            Rect rect = new Rect();
            result = BitmapFactory.decodeStream(is, rect, options);
            // Only successful decodes are cached; a failed decode returns null and is tried again
            // on the next request.
            if (result != null) {
                bitmapCache.put(filePath, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
    // to read and load emoticons
    public static EmoticonLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (EmoticonLoader.class) {
                if (instance == null) {
                    instance = new EmoticonLoader(context);
                }
            }
        }
        return instance;
    }
    public final Drawable getDeleteDrawable() {
        // A new drawable is made on each call, so the tint below changes only this copy and not
        // drawables from other calls that share the cached bitmap.
        Drawable drawable = deleteEmoticon == null ? null : loadDrawable(deleteEmoticon.path);
        if(drawable != null){
            drawable.setTint(ContextCompat.getColor(appContext, R.color.full_black_color));
        }
        return drawable;
    }
    public int getEmoticonCount() {
        return defaultEmoticons.size();
    }
    public Drawable getDefaultDrawable(int index) {
        if(index < 0 || index >= defaultEmoticons.size()) {
            return null;
        }
        return loadDrawable(((EmoticonEntry) defaultEmoticons.get(index)).path);
    }
    public String getDefaultTag(int index) {
        return index >= 0 && index < defaultEmoticons.size() ? ((EmoticonEntry) defaultEmoticons.get(index)).tag : null;
    }
    public Spannable toSpannable(CharSequence text) {
        Spannable s;
        try{
            // Any exception while building the spannable or applying spans is printed, and the
            // caller gets an empty spannable instead of the original text.
            s = spannableFactory.newSpannable(text);
            applyEmoticonSpans(s);
        }catch (Exception e){
            e.printStackTrace();
            s = new SpannableString("");
        }
        return s;

    }
    /**
     * Runs each pattern over the whole text and puts an ImageSpan on every match. An earlier image
     * span lying fully inside a match is replaced, so running this twice on the same text does not
     * stack images.
     */
    public void applyEmoticonSpans(Spannable target) {
        for (Map.Entry entry : (Set<Map.Entry>) patternMap.entrySet()) {
            Pattern pattern = (Pattern) entry.getKey();
            String path = (String) entry.getValue();
            Matcher matcher = pattern.matcher(target);
            matching:
            while (matcher.find()) {
                // getSpans returns spans that overlap the match. For example, a span over 0–10 and
                // a new match over 2–7 cause the match to be skipped, while a span over 2–7 under
                // a match over 0–10 is removed and replaced.
                for (ImageSpan span : target.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    // a span reaching outside this match is left alone and the match skipped
                    if (target.getSpanStart(span) < matcher.start() || target.getSpanEnd(span) > matcher.end()) {
                        continue matching;
                    }
                    target.removeSpan(span);
                }
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the image. When
                // memory runs out, the match is left as plain text.
                try
                {
                    Drawable d = loadScaledDrawable(path, 0.45f);
                    ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                    target.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                catch(OutOfMemoryError e) { }
            }
        }

    }
    // sax
    @Override
    public void startDocument(){
        // Collections are created when parsing begins, so each parse starts from empty lists.
        defaultEmoticons = new ArrayList();
        patternMap = new HashMap();
    }
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // A Catalog sets the folder name for every Emoticon element that follows it, until the
        // next Catalog.
        if("Catalog".equals(localName))
        {
            catalogTitle = attributes.getValue(uri, "Title");
        } else if("Emoticon".equals(localName))
        {
            String tag = attributes.getValue(uri, "Tag");
            String file = attributes.getValue(uri, "File");
            // Title "default" with File "a.png" gives the path emoji/default/a.png.
            EmoticonEntry entry = new EmoticonEntry(tag, "emoji/" + catalogTitle + "/" + file);
            // Every emoticon in any catalog becomes matchable in text; the catalog decides only
            // whether it is also listed or used as the delete icon.
            addEmoticonPattern(patternMap, entry.tag, entry.path);
            if ("default".equals(catalogTitle)) {
                defaultEmoticons.add(entry);
            }else if ("delete".equals(catalogTitle)){
                // If the delete catalog holds several entries, the last one parsed is kept.
                deleteEmoticon = entry;
            }
        }
    }
    /**
     * Pairs the text tag matched in strings with the asset path of its image.
     */
    private static class EmoticonEntry{
        String tag;
        String path;
        EmoticonEntry(String tag, String path)
        {
            this.tag = tag;
            this.path = path;
        }
    }
}
