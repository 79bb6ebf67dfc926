// The views of activity_add_photo_layout by their ids, as the kotlin-android-extensions plugin
// would give them (its compiler plugin does not load in this Maven build).
package kotlinx.android.synthetic.main.activity_add_photo_layout

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.houseStaff.R

val Activity.rvList: RecyclerView get() = findViewById(R.id.rvList)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tv_upload: TextView get() = findViewById(R.id.tv_upload)
