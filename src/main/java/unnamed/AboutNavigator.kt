/*
 * Opens AboutActivity, which builds its page in code: one centered text with the app's label and
 * version name.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView

object AboutNavigator {
    fun openAbout(context: Context) {
        context.startActivity(Intent(context, AboutActivity::class.java))
    }
}

/** The about page: the app's name and version. */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        setContentView(AppCompatTextView(this).apply {
            gravity = Gravity.CENTER
            // A null version name becomes empty, and trim drops the space that is then left at the
            // end.
            text = "${applicationInfo.loadLabel(packageManager)} $version".trim()
        })
    }
}
