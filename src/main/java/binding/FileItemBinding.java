/*
 * Builds view references for one of two row layouts. inflate always inflates the file row and
 * hands it to bind, and bind passes any root to the constructor. The constructor checks for
 * R.id.dosyaNo to choose which group of fields to look up through RequiredViews. The lookup runs
 * once, at construction, so a caller must know which layout it bound before reading a group's
 * fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garridex.R;
import com.google.android.material.button.MaterialButton;

/**
 * Serves two rows: the file search result (R.layout.item_file) and the hearing
 * (R.layout.item_hearing). Only the two e-Duruşma/excuse buttons are in both; the fields of the
 * other row stay null.
 */
public final class FileItemBinding implements ViewBinding {

    /**
     * Cast from the bound root, so both layouts need a LinearLayout root or construction throws
     * ClassCastException.
     */
    private final LinearLayout root;
    public final MaterialButton buttonEDurusma;
    public final MaterialButton buttonMazaret;
    // File row.
    public final TextView birimAdi;
    public final TextView dosyaAcilisTarihi;
    public final TextView dosyaNo;
    public final TextView dosyaDurum;
    public final TextView dosyaTur;
    public final View detailButton;
    public final View altDetailButton;
    // Hearing row.
    public final TextView yerelBirimAdText;
    public final TextView tarihSaatText;
    public final TextView dosyaNoText;
    public final TextView dosyaTurKodAciklamaText;
    public final TextView islemTuruAciklamaText;
    public final TextView islemSonucuAciklamaText;
    public final TextView izinliHakimText;
    public final TextView tarihLabel;
    public final TextView mazeretDurumuText;
    public final TextView talepDurumuText;
    public final LinearLayout linearDurum;
    public final LinearLayout linearHakim;
    public final LinearLayout linearIslem;
    public final LinearLayout linearSonuc;
    public final LinearLayout linearMazeret;
    public final LinearLayout linearEDurusma;
    public final MaterialButton buttonIzinliHakim;
    public final MaterialButton buttonDetails;
    public final MaterialButton buttonSecondary;

    private FileItemBinding(View root) {
        this.root = (LinearLayout) root;
        // These two lookups run before the layout check because both layouts hold the buttons. A
        // missing one throws NullPointerException naming the resource.
        this.buttonEDurusma = (MaterialButton) RequiredViews.find(root, R.id.buttonEDurusma);
        this.buttonMazaret = (MaterialButton) RequiredViews.find(root, R.id.buttonMazaret);
        // A root holding R.id.dosyaNo counts as the file row. Any other root must hold every
        // hearing id below, or a lookup throws.
        boolean file = RequiredViews.has(root, R.id.dosyaNo);
        // Each field is looked up only in its own layout's branch, so the other layout's ids are
        // never required.
        this.birimAdi = file ? (TextView) RequiredViews.find(root, R.id.birimAdi) : null;
        this.dosyaAcilisTarihi = file ? (TextView) RequiredViews.find(root, R.id.dosyaAcilisTarihi) : null;
        this.dosyaNo = file ? (TextView) RequiredViews.find(root, R.id.dosyaNo) : null;
        this.dosyaDurum = file ? (TextView) RequiredViews.find(root, R.id.dosyaDurum) : null;
        this.dosyaTur = file ? (TextView) RequiredViews.find(root, R.id.dosyaTur) : null;
        // Typed as plain View, so any view class under these two ids is accepted without a cast.
        this.detailButton = file ? RequiredViews.find(root, R.id.detailButton) : null;
        this.altDetailButton = file ? RequiredViews.find(root, R.id.altDetailButton) : null;
        // Hearing fields take the opposite branch: null for a file root, required for any other
        // root.
        this.yerelBirimAdText = file ? null : (TextView) RequiredViews.find(root, R.id.yerelBirimAdText);
        this.tarihSaatText = file ? null : (TextView) RequiredViews.find(root, R.id.tarihSaatText);
        this.dosyaNoText = file ? null : (TextView) RequiredViews.find(root, R.id.dosyaNoText);
        this.dosyaTurKodAciklamaText = file ? null : (TextView) RequiredViews.find(root, R.id.dosyaTurKodAciklamaText);
        this.islemTuruAciklamaText = file ? null : (TextView) RequiredViews.find(root, R.id.islemTuruAciklamaText);
        this.islemSonucuAciklamaText = file ? null : (TextView) RequiredViews.find(root, R.id.islemSonucuAciklamaText);
        this.izinliHakimText = file ? null : (TextView) RequiredViews.find(root, R.id.izinliHakimText);
        this.tarihLabel = file ? null : (TextView) RequiredViews.find(root, R.id.tarihLabel);
        this.mazeretDurumuText = file ? null : (TextView) RequiredViews.find(root, R.id.mazeretDurumuText);
        this.talepDurumuText = file ? null : (TextView) RequiredViews.find(root, R.id.talepDurumuText);
        this.linearDurum = file ? null : (LinearLayout) RequiredViews.find(root, R.id.linearDurum);
        this.linearHakim = file ? null : (LinearLayout) RequiredViews.find(root, R.id.linearHakim);
        this.linearIslem = file ? null : (LinearLayout) RequiredViews.find(root, R.id.linearIslem);
        this.linearSonuc = file ? null : (LinearLayout) RequiredViews.find(root, R.id.linearSonuc);
        this.linearMazeret = file ? null : (LinearLayout) RequiredViews.find(root, R.id.linearMazeret);
        this.linearEDurusma = file ? null : (LinearLayout) RequiredViews.find(root, R.id.linearEDurusma);
        this.buttonIzinliHakim = file ? null : (MaterialButton) RequiredViews.find(root, R.id.buttonIzinliHakim);
        this.buttonDetails = file ? null : (MaterialButton) RequiredViews.find(root, R.id.buttonDetails);
        this.buttonSecondary = file ? null : (MaterialButton) RequiredViews.find(root, R.id.buttonSecondary);
    }

    /**
     * Inflates the file row. The hearing row is inflated by its adapter and goes through bind.
     */
    public static FileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps the returned view the
        // row itself, not the parent. The parent's layout params still apply to it.
        View view = inflater.inflate(R.layout.item_file, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Goes through bind, so the layout check also runs here and finds the file row's ids.
        return bind(view);
    }

    /** Binds either row; the view ids present tell which. */
    public static FileItemBinding bind(View root) {
        // Nothing is cached: each call looks every view up again.
        return new FileItemBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
