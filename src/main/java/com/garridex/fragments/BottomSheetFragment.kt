/*
 * A bottom-sheet dialog fragment that lets the superclass build its dialog, casts it to
 * BottomSheetDialog and attaches a DialogShowListener made from this fragment and that dialog. Its
 * content comes from fragment_bottom_sheet.
 */
package com.garridex.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.documents.DialogShowListener
import com.garridex.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The Material superclass returns a BottomSheetDialog here, so the cast holds; any other
        // Dialog type would throw ClassCastException.
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val listener = DialogShowListener(this, bottomSheetDialog)
        bottomSheetDialog.setOnShowListener(listener)
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // dialog itself.
        return inflater.inflate(R.layout.fragment_bottom_sheet, container, false)
    }
}
