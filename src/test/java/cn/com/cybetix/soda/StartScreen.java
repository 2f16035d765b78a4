package cn.com.cybetix.soda;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the API server stand-in, opens the manifest's launcher activity as Android
 * does, follows the screens it opens to the one that stays, saves a PNG of it and prints which activity it is.
 * With -Dstart.phone=NUMBER it first logs that number in through the app's own login screens (the stand-in
 * creates the account), then starts the app again, so the saved session opens the main screen.
 * Run: mvn -B test -Dtest=StartScreen [-Dstart.phone=13800000000] [-Dstart.png=target/start.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("start.phone", "");
        Activity shown;
        if (phone.isEmpty()) {
            shown = AppDriver.launch();
        } else {
            AppDriver.logIn(phone).finish();
            shown = AppDriver.pastSplash();
        }
        View root = shown.getWindow().getDecorView();
        AppDriver.waitFor(() -> root.getWidth() > 0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // Dialogs (the first run's agreement) have windows of their own: drawn centred over the screen.
        for (Fragment f : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
            Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (dialog == null || !dialog.isShowing()) continue;
            View window = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + shown.getClass().getName() + "; screen saved to " + png.getAbsolutePath());
    }
}
