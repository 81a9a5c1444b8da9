/*
 * Shows a case file's documents as an expandable tree, lets the user filter that tree by document
 * type, and opens saved documents in an editor or viewer. onViewCreated sets up a search listener,
 * asks the view model to load the file named by the "dosyaId" argument, and observes LiveData for
 * the loaded file, logout, a not-viewable message and saved-file results. Each loaded file is
 * stored in response and drawn by renderTree. filterDocuments builds matchingGroups and
 * searchQuery from response and then draws the search variant, so a search does nothing until a
 * file has loaded. Saved files go either to openDocument's app chooser or to openEditor, which
 * installs an on-demand module before launching its activity.
 */
package app.documents

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tree.TreeNode
import app.tree.TreeNodeAdapter
import app.tree.TreeNodeDelegate
import app.tree.TreeViewHolder
import app.util2.makeGone
import app.util2.makeInvisible
import app.util2.makeVisible
import app.util2.observeLiveData
import binding.ImageSearchBinding
import com.garridex.BuildConfig
import com.garridex.R
import com.garridex.activities.SplashActivity
import com.garridex.api.data.Evrak
import com.garridex.api.data.ResponseDosya
import com.garridex.base.BaseFragment
import com.garridex.data.NodeItem
import com.garridex.data.SavingResultContentDVO
import com.garridex.utilities.DynamicModule
import com.garridex.viewmodels.DocumentListViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.arlib.floatingsearchview.FloatingSearchView
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import listener.NodeClickListener
import java.io.File

class DocumentListFragment : BaseFragment() {
  /**
   * Assigned in onCreateView; the rest of the class uses first as the error TextView, second as
   * the RecyclerView and third as the search view, cast at each use.
   */
  private lateinit var binding: ImageSearchBinding
  private var response: ResponseDosya? = null
  /**
   * Group key paired with its documents, kept only for groups holding at least one document whose
   * type matches the last query; set in filterDocuments before renderTree(isSearch = true) reads
   * it, the only caller of the search branch.
   */
  private lateinit var matchingGroups: List<Map.Entry<String, List<Evrak>>>
  /**
   * The trimmed query, reused by renderTree to pick matching documents inside each kept group.
   */
  private var searchQuery: String? = null
  internal var dosyaId: String? = null
  internal val viewModel: DocumentListViewModel by viewModels()
  /**
   * Lazy because requireContext only succeeds once the fragment is attached, which is true by the
   * time openEditor runs.
   */
  private val splitInstallManager: SplitInstallManager by lazy { SplitInstallManagerFactory.create(requireContext()) }
  /** The one install listener this fragment has registered, replaced on each install and dropped at destroy. */
  private var installListener: SplitInstallStateUpdatedListener? = null


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Required children are checked in layout order, and missingId is moved forward before each
    // check so the thrown message names the first absent view; for example, if the RecyclerView
    // exists but the search view does not, the message names floating_search_view.
    val view = inflater.inflate(R.layout.image_search, container, false)
    var missingId = R.id.recyclerView
    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
    if (recyclerView != null) {
      missingId = R.id.floating_search_view
      val searchView = ViewBindings.findChildViewById<FloatingSearchView>(view, R.id.floating_search_view)
      if (searchView != null) {
        missingId = R.id.error
        val tvErrorMessage = ViewBindings.findChildViewById<TextView>(view, R.id.error)
        if (tvErrorMessage != null) {
          binding = ImageSearchBinding(view as ConstraintLayout, recyclerView, searchView, tvErrorMessage)

          return binding.root
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Observers are set up before the arguments are read, so a loaded file arriving later is still
    // drawn.
    observeViewModel(viewModel)
    (binding.third as FloatingSearchView).setOnQueryChangeListener(object : FloatingSearchView.OnQueryChangeListener {
      override fun onSearchTextChanged(oldQuery: String, newQuery: String) {
        filterDocuments(oldQuery, newQuery)
      }
    })
    val dosyaNo = arguments?.getString("dosyaNo")
    dosyaId = arguments?.getString("dosyaId")
    // Bundle.getInt returns 0 for a missing key, so dosyaTurKod is null only when there are no
    // arguments at all; the load below therefore needs just a non-empty dosyaId and a non-null
    // bundle.
    val dosyaTurKod = arguments?.getInt("dosyaTurKod")

    if (!dosyaId.isNullOrEmpty() && dosyaTurKod != null) {
      viewModel.loadDosya(dosyaId!!)
    }

    // Every emission replaces response and redraws the full tree, which replaces any search
    // results on screen.
    observeLiveData(viewModel.getDosya()) { dosya ->
      response = dosya
      renderTree(false)
    }

    // finishAffinity closes this task's activities after the splash screen starts, so Back cannot
    // return to this list.
    observeLiveData(viewModel.getLogoutResult()) {
      val intent = Intent(requireActivity(), SplashActivity::class.java)
      intent.putExtra("e_devlet", true)
      startActivity(intent)
      requireActivity().finishAffinity()
    }

    observeLiveData(viewModel.getDocumentNotViewableMessage()) {
      // The message is HTML, and the html() block below renders it; the entity escapes stand in
      // for Turkish letters in the markup.
      val htmlErrorMessage = "<pre><span style=\"color: #ff0000;\">$it</span> </pre><br/><br/>" +
          "<pre>e-Devlet ile giriş yapmak ister misiniz?<br/>"+
          "<br />Bu işlem uygulamadan <strong>G&uuml;venli &Ccedil;ıkış</strong> yaparak giriş ekranına y&ouml;nlendirecektir.</pre>"

      MaterialDialog(requireContext()).apply {
        title(
          text = "e-Devlet ile Giriş"
        )
        message(
          text = htmlErrorMessage
        ) { html() }
        positiveButton(
          text = "Çıkış Yap",
          click = DialogPositiveAction(this@DocumentListFragment)
        )
        negativeButton(R.string.cancel)
        show()
      }
    }

    // FileProvider builds a content URI under the "<packageName>.provider" authority;
    // getUriForFile throws IllegalArgumentException if the file lies outside the provider's
    // configured paths.
    observeLiveData(viewModel.getSavingResult()) { dvo: SavingResultContentDVO ->
      val uri = FileProvider.getUriForFile(
        requireContext(),
        requireContext().applicationContext.packageName + ".provider",
        File(dvo.path)
      )

      // Only the staging flavor asks which editor to use; this build's flavor is prod, so every
      // saved file goes through openDocument in the else branch.
      if (BuildConfig.FLAVOR == "staging") {
        MaterialDialog(requireContext()).apply {
          message(
            text = "Editor Uygulaması Seç.(Bu mesaj sadece test uygulamasında çıkacaktır.)"
          )
          positiveButton(
            text = "Celse Editor",
            click = OpenEditorAction(this@DocumentListFragment, uri)
          )
          negativeButton(
            text = "UYAP Editör",
            click = DocumentSaveResultHandler(this@DocumentListFragment, dvo)
          )
          show()
        }
      } else {
        openDocument(dvo)
      }
    }
  }

  /**
   * Matching is exact type equality ignoring case, not a substring test: a query of "karar" keeps
   * a group holding a document of type "Karar" but not one of type "Karar Eki".
   */
  private fun filterDocuments(oldQuery: String, newQuery: String) {
    // Fewer than three characters, or no file loaded yet, leaves the current tree alone. The length is counted before
    // trimming, so "  a" gets through as "a".
    if (newQuery.length > 2 && response != null) {
      val query = newQuery.trim()
      searchQuery = query

      val son20Evrak = response!!.son20Evrak
      // The recent-20 group is inserted first so it leads the results; putAll would replace it if
      // a tumEvraklar key had the same title.
      val map = mapOf("Dosyaya Eklenen Son 20 Evrak" to son20Evrak).toMutableMap()
      map.putAll(response!!.tumEvraklar)
      matchingGroups = map.entries.filter { (_, evraklar) ->
        evraklar.any { it.tur.equals(query, ignoreCase = true) }
      }

      renderTree(isSearch = true)
    }

    // Only a fully cleared box restores the normal tree; one or two characters leave whatever is
    // shown untouched.
    if (newQuery.isEmpty()) {
      renderTree(isSearch = false)
    }
  }

  /**
   * If the module is already installed, the editor launches at once. Otherwise any earlier
   * listener is unregistered so only one install session reports here. The editor launches later,
   * when that listener sees INSTALLED.
   */
  internal fun openEditor(uri: Uri) {
    val request = SplitInstallRequest.newBuilder().apply { addModule(DynamicModule.Editor.getModuleName()) }.build()

    if (splitInstallManager.installedModules.contains(DynamicModule.Editor.getModuleName())) {
      launchEditorApp(uri)
    } else {
      installListener?.let { splitInstallManager.unregisterListener(it) }
      installListener = SplitInstallStateUpdatedListener { event -> handleEditorInstallEvent(uri, event) }
      splitInstallManager.registerListener(installListener!!)
      splitInstallManager.startInstall(request)
    }
  }

  override fun onDestroy() {
    // Unregistering here stops install callbacks from reaching a destroyed fragment.
    installListener?.let { splitInstallManager.unregisterListener(it) }
    super.onDestroy()
  }

  private fun handleEditorInstallEvent(uri: Uri, event: SplitInstallSessionState) {
    // Only these two statuses act; every other status of the session is ignored.
    when (event.status()) {
      SplitInstallSessionStatus.DOWNLOADING -> showLoading()
      SplitInstallSessionStatus.INSTALLED -> launchEditorApp(uri)
    }
  }

  private fun launchEditorApp(uri: Uri) {
    val intent = Intent().apply {
      // The target is an explicit class name taken from the dynamic module, and the URI travels as
      // a string extra under "uri".
      setClassName("com.garridex", DynamicModule.Editor.getClassName())
      putExtra("uri", uri.toString())
    }
    startActivity(intent)
  }

  internal fun openDocument(dvo: SavingResultContentDVO) {
    val myIntent = Intent(Intent.ACTION_VIEW)

    val packageManager = requireActivity().packageManager
    var isUyapEditorAppInstalled = false
    // getPackageInfo throws NameNotFoundException when the package is absent, so reaching the next
    // line means the external editor is installed.
    try {
      packageManager.getPackageInfo("tr.gov.uyap.editor", 0)
      isUyapEditorAppInstalled = true
    } catch (ignored: PackageManager.NameNotFoundException) {
      // Uygulama yüklü değilse bu exception fırlatılır
    }
    // udf dosyası için UYAP Editör yüklü değilse kullanıcıya yüklemesi önerilir.
    if (dvo.fileExtension == "udf" && !isUyapEditorAppInstalled) {
      MaterialDialog(requireContext()).apply {
        title(R.string.they_need_to_update_editor)
        message(
          text = "UYAP Doküman Editör uygulaması telefonunuzda yüklü değil. Yüklemek ister misiniz?"
        )
        positiveButton(text = "Tamam", click = OpenStoreListingAction(this@DocumentListFragment))
        negativeButton(text = "Vazgeç")
        show()
      }
    } else {
      myIntent.setDataAndType(
        FileProvider.getUriForFile(
          requireContext(),
          requireContext().applicationContext.packageName + ".provider",
          File(dvo.path)
        ), dvo.mimeType
      )
      // Assigning flags replaces every earlier flag, so it must come before addFlags or the read
      // grant would be wiped; NO_HISTORY keeps the viewer out of the back stack.
      myIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
      // The read grant lets the chosen app open the content URI without having file access of its
      // own.
      myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

      val chooser = Intent.createChooser(myIntent, getString(R.string.choose_appropriate_programm))
      try {
        // When no app can handle the type, the exception is only printed and the user sees
        // nothing.
        startActivity(chooser)
      } catch (e: ActivityNotFoundException) {
        System.out.println("e = $e")
      }
    }
  }

  /**
   * Builds a list of root nodes for TreeNodeAdapter. The normal tree has two roots, the recent-20
   * documents and all documents grouped by type; the search tree has a single results root.
   */
  private fun renderTree(isSearch: Boolean) {
    val nodeDataList = mutableListOf<TreeNode<NodeItem>>()
    if (!isSearch) {
      val son20EvrakListesi =
        TreeNode(NodeItem(rootTitle = true, title = "Dosyaya Eklenen Son 20 Evrak", son20Evrak = true))
      response?.let {
        it.son20Evrak?.forEach { evrak ->
          val evrakNode = TreeNode(NodeItem(evrak = evrak, son20Evrak = true))
          // Attachments are numbered from 1 through copy(sira = index + 1); three attachments show
          // as "Ek 1", "Ek 2" and "Ek 3". The son20Evrak flag sends these rows to the
          // recent-document delegate.
          evrak.ekEvrakListesi?.forEachIndexed { index, ekEvrak ->
            val ekEvrakNode =
              TreeNode(NodeItem(evrakListesi = ekEvrak.copy(sira = index + 1), dosyaid = evrak.dosyaId, son20Evrak = true))
            evrakNode.addChild(ekEvrakNode)
          }
          son20EvrakListesi.addChild(evrakNode)
        }
      }
      nodeDataList.add(son20EvrakListesi)

      val allFiles = TreeNode(NodeItem(rootTitle = true, title = "Tüm Evraklar"))
      response?.let { it.tumEvraklar?.forEach { kV ->
        val (key, evraklar) = kV
        // Only the text before the first "##" is shown, so "Dilekçe##12" displays as "Dilekçe",
        // and a key without "##" is shown whole.
        val evrakTipi = key.split("##").first()
        val nodeItem = NodeItem(title = evrakTipi)
        val evrakTipiRootNode = TreeNode(nodeItem)

        evraklar.forEach { evrak ->
          val evrakNode = TreeNode(NodeItem(evrak = evrak))
          evrak.ekEvrakListesi?.forEachIndexed { index, ekEvrak ->
            val ekEvrakNode = TreeNode(NodeItem(evrakListesi = ekEvrak.copy(sira = index + 1), dosyaid = evrak.dosyaId))
            evrakNode.addChild(ekEvrakNode)
          }
          evrakTipiRootNode.addChild(evrakNode)
        }
        allFiles.addChild(evrakTipiRootNode)
      } }
      nodeDataList.add(allFiles)
    } else {
      // Filtrelenmiş verileri işle
      val root = TreeNode(NodeItem(title = "Arama Sonuçları", rootTitle = true))
      // Each kept group becomes a child of the results root, holding only the documents whose type
      // equals searchQuery, so non-matching siblings are dropped.
      matchingGroups.forEach { filterMap ->
        val (key, value) = filterMap
        val rootNode = TreeNode(NodeItem(title = key))
        value.filter { it.tur.equals(searchQuery!!, ignoreCase = true) }
          .forEach { evrak ->
            val evrakNode = TreeNode(NodeItem(evrak = evrak))
            evrak.ekEvrakListesi?.forEachIndexed { index, ekEvrak ->
              val ekEvrakNode = TreeNode(NodeItem(evrakListesi = ekEvrak.copy(sira = index + 1), dosyaid = evrak.dosyaId))
              evrakNode.addChild(ekEvrakNode)
            }
            rootNode.addChild(evrakNode)
          } //filter end
        root.addChild(rootNode)
      }

      nodeDataList.add(root)
    }

    // Only the first root is checked; in search mode that is the results root, which has one child
    // per matching group.
    if (nodeDataList.first().children.isNullOrEmpty()) {
      // İlk kök düğüm boşsa hata mesajını göster
      (binding.first as TextView).makeVisible()
      (binding.second as RecyclerView).adapter = null
      (binding.first as TextView).setText(
        getString(if (isSearch) R.string.no_match_found_with_your_query else R.string.noDocuments)
      )
    } else {
      // Aksi halde hata mesajını gizle
      (binding.first as TextView).makeGone()

      // Each row's layout and binding come from whichever added delegate's matches accepts its
      // node.
      val adapter = TreeNodeAdapter(requireContext(), nodeDataList)

      adapter.addNodeDelegate(object : TreeNodeDelegate<NodeItem>() {
        // Covers the top-level headings, which are the only nodes built with rootTitle set.
        override fun matches(item: TreeNode<NodeItem>): Boolean = item.data.rootTitle

        override fun getLayoutId(): Int = R.layout.row_evrak_root

        override fun bind(holder: TreeViewHolder, treeNode: TreeNode<NodeItem>) {
          holder.findView<TextView>(R.id.title_row).text = treeNode.data.title
          // NodeClickListener gets this delegate and the node for row taps; the download button
          // has its own listener.
          holder.itemView.setOnClickListener(NodeClickListener(this, treeNode))
          val expandArrow = holder.findView<ImageView>(R.id.expandArrow)
          // INVISIBLE rather than GONE keeps the arrow's space, so titles stay aligned whether or
          // not a node has children.
          if (treeNode.children.isNullOrEmpty()) {
            expandArrow.makeInvisible()
          } else {
            expandArrow.makeVisible()
          }
          expandArrow.setImageResource(
            if (treeNode.isExpanded)
              R.drawable.ic_expand_arrow_top
            else
              R.drawable.ic_expand_arrow_down
          )
        }
      })
      adapter.addNodeDelegate(object : TreeNodeDelegate<NodeItem>() {
        // Matches the document-type group headings and the search groups, which carry a title but
        // are not roots.
        override fun matches(item: TreeNode<NodeItem>): Boolean =
          !item.data.rootTitle && !item.data.title.isNullOrEmpty()

        override fun getLayoutId(): Int = R.layout.row_evrak_title

        override fun bind(holder: TreeViewHolder, treeNode: TreeNode<NodeItem>) {
          holder.findView<TextView>(R.id.title_row).text = treeNode.data.title
          holder.itemView.setOnClickListener(NodeClickListener(this, treeNode))
          val expandArrow = holder.findView<ImageView>(R.id.expandArrow)
          if (treeNode.children.isNullOrEmpty()) {
            expandArrow.makeInvisible()
          } else {
            expandArrow.makeVisible()
          }
          expandArrow.setImageResource(
            if (treeNode.isExpanded)
              R.drawable.ic_expand_arrow_top
            else
              R.drawable.ic_expand_arrow_down
          )
        }
      })
      adapter.addNodeDelegate(object : TreeNodeDelegate<NodeItem>() {
        override fun matches(item: TreeNode<NodeItem>): Boolean {
          // Matches documents outside the recent-20 list; the son20Evrak flag set in renderTree
          // separates them from the next delegate.
          return item.data.evrak != null && !item.data.son20Evrak
        }

        override fun getLayoutId(): Int = R.layout.row_evrak

        override fun bind(holder: TreeViewHolder, treeNode: TreeNode<NodeItem>) {
          val title = holder.findView<TextView>(R.id.title_row)
          // String templates print "null" for a missing type or date.
          title.text = "${treeNode.data.evrak?.tur} ${treeNode.data.evrak?.onaylandigiTarih}"
          holder.itemView.setOnClickListener(NodeClickListener(this, treeNode))

          val downloadButton = holder.findView<MaterialButton>(R.id.download_button)
          // The last argument marks the row kind for the click listener: 0 here, 1 for recent-20
          // documents and 2 for attachments.
          downloadButton.setOnClickListener(DocumentTreeClickListener(this@DocumentListFragment, treeNode, 0))

          val expandArrow = holder.findView<ImageView>(R.id.expandArrow)
          if (treeNode.children.isNullOrEmpty()) {
            expandArrow.makeInvisible()
          } else {
            expandArrow.makeVisible()
          }
          expandArrow.setImageResource(
            if (treeNode.isExpanded)
              R.drawable.ic_expand_arrow_top
            else
              R.drawable.ic_expand_arrow_down
          )
        }
      })
      adapter.addNodeDelegate(object : TreeNodeDelegate<NodeItem>() {
        override fun matches(item: TreeNode<NodeItem>): Boolean {
          // Matches the recent-20 documents, giving them their own row layout.
          return item.data.evrak != null && item.data.son20Evrak
        }

        override fun getLayoutId(): Int = R.layout.row_evrak_son20

        override fun bind(holder: TreeViewHolder, treeNode: TreeNode<NodeItem>) {
          val title = holder.findView<TextView>(R.id.title_row)
          title.text = "${treeNode.data.evrak?.tur} ${treeNode.data.evrak?.onaylandigiTarih}"
          holder.itemView.setOnClickListener(NodeClickListener(this, treeNode))

          val downloadButton = holder.findView<MaterialButton>(R.id.download_button)
          downloadButton.setOnClickListener(DocumentTreeClickListener(this@DocumentListFragment, treeNode, 1))

          val expandArrow = holder.findView<ImageView>(R.id.expandArrow)
          if (treeNode.children.isNullOrEmpty()) {
            expandArrow.makeInvisible()
          } else {
            expandArrow.makeVisible()
          }
          expandArrow.setImageResource(
            if (treeNode.isExpanded)
              R.drawable.ic_expand_arrow_top
            else
              R.drawable.ic_expand_arrow_down
          )
        }
      })
      adapter.addNodeDelegate(object : TreeNodeDelegate<NodeItem>() {
        // Matches attachment nodes, the only ones built with evrakListesi set.
        override fun matches(item: TreeNode<NodeItem>): Boolean = item.data.evrakListesi != null

        override fun getLayoutId(): Int = R.layout.row_ekevrak

        override fun bind(holder: TreeViewHolder, treeNode: TreeNode<NodeItem>) {
          // sira is the 1-based position assigned while the tree was built, not a value from the
          // server.
          holder.findView<TextView>(R.id.title_row).text = "Ek ${treeNode.data.evrakListesi?.sira}"
          holder.itemView.setOnClickListener(NodeClickListener(this, treeNode))

          val downloadButton = holder.findView<MaterialButton>(R.id.download_button)
          downloadButton.setOnClickListener(DocumentTreeClickListener(this@DocumentListFragment, treeNode, 2))
        }
      })
      if (isSearch) {
        // The search tree alone drops this adapter entry at index 2 before it is attached.
        adapter.removeAt(2)
      }
      (binding.second as RecyclerView).adapter = adapter
      (binding.second as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
    }
  }
}
