/*
 * Lets the user build a grid of camera photos and hand their file paths back to the screen that
 * opened it. onCreate wires a three-column grid to PhotoListAdapter. Tapping the adapter's add
 * cell asks for camera permission, then opens the camera through PictureSelector. onActivityResult
 * appends the compressed image path to the adapter. The upload button returns the adapter's path
 * list, plus any order id, as the activity result.
 */
package com.dorronor.houseStaff.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.dorronor.houseStaff.R
import com.dorronor.houseStaff.adapter.PhotoListAdapter
import com.dorronor.houseStaff.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.activity_add_photo_layout.*

class AddPhotoActivity : AppCompatActivity() {

    companion object {
        /**
         * The button label is always put in the intent, but "order_id" is added only when it is
         * non-null, so onCreate reads null for it otherwise.
         */
        fun buildIntent(context: Context, btnText: String, orderId: String? = null): Intent {
            return Intent(context, AddPhotoActivity::class.java).putExtra("btn_text", btnText).apply {
                if (orderId != null) {
                    putExtra("order_id", orderId)
                }
            }
        }
    }

    private lateinit var adapter: PhotoListAdapter

    private var orderId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_photo_layout)

        rvList.layoutManager = GridLayoutManager(this, 3)
        adapter = PhotoListAdapter(this)
        rvList.adapter = adapter
        // The adapter runs this callback when its trailing add cell is tapped, so the camera opens
        // only after the CAMERA permission is granted.
        adapter.addPhoto = {
            checkPermission()
        }

        tv_title.setText(R.string.上工拍照)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        tv_upload.text = intent.getStringExtra("btn_text")
        // Kept so the upload click can send it back; an empty string is treated the same as
        // absence there.
        orderId = intent.getStringExtra("order_id")
        tv_upload.setOnClickListener {
            // photoList is the adapter's own backing list, so it already reflects photos removed
            // through each cell's close button.
            val list = adapter.photoList
            if (list.isEmpty()) {
                Toast.makeText(this, "请添加图片", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val data = Intent().apply {
                putExtra("photo_list", list)
                if (!orderId.isNullOrEmpty())
                    putExtra("order_id", orderId)
            }
            // The caller reads "photo_list" and, when present, "order_id" from this result intent.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    // Opens the camera for a single image with compression at quality 50, which gives the result a
    // compressPath that onActivityResult passes to the adapter.
    private fun takePhoto() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .compressQuality(50)
                .forResult(909)
    }

    private fun checkPermission() {

        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted { takePhoto() }
                .start()
    }

    // The request code is not compared here. On RESULT_OK only the first returned item's
    // compressed path is appended, and the full redraw moves the add cell after the new photo.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val list: List<LocalMedia?>? = PictureSelector.obtainMultipleResult(data)
            adapter.addData(list!![0]!!.compressPath)
            adapter.notifyDataSetChanged()
        }
    }
}
