package com.garridex

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.auth.AuthenticationInterceptor
import app.auth.LoadCookiesInterceptor
import app.auth.SaveCookiesInterceptor
import app.repository.ApiRepository
import app.repository.FileRepository
import app.repository.TokenRepository
import com.garridex.activities.EdevletActivity
import com.garridex.activities.LoginActivity
import com.garridex.activities.NotificationDetailActivity
import com.garridex.activities.SplashActivity
import com.garridex.api.client.ApiClient
import com.garridex.api.client.TokenApiClient
import com.garridex.base.BaseActivity
import com.garridex.base.BaseFragment
import com.garridex.extensions.a
import com.garridex.fragments.CalendarFragment
import com.garridex.fragments.HomeFragment
import com.garridex.fragments.NotificationsFragment
import com.garridex.viewmodels.DocumentListViewModel
import com.garridex.viewmodels.DurusmaListViewModel
import com.garridex.viewmodels.FileListViewModel
import com.garridex.viewmodels.HomeViewModel
import com.garridex.viewmodels.LoginViewModel
import com.garridex.viewmodels.NotificationsViewModel
import com.garridex.viewmodels.ProfileViewModel
import com.garridex.viewmodels.SearchFileViewModel
import com.garridex.viewmodels.SplashViewModel
import com.garridex.viewmodels.TaraflarViewModel
import com.google.gson.GsonBuilder
import components.ActivityC
import components.ActivityRetainedC
import components.FragmentC
import components.SingletonC
import components.ViewModelC
import javax.inject.Provider
import modules.ApplicationModule
import modules.NetworkModule
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Application-wide graph. It builds Retrofit clients, encrypted preferences and repositories on
 * request, and creates the retained, activity, fragment and view model components below it.
 */
class AppComponent private constructor(
    private val networkModule: NetworkModule,
    private val applicationModule: ApplicationModule,
    private val contextModule: t4.a_2
) : SingletonC() {

    private val appComponent: AppComponent = this

    /**
     * Each id must match its branch in SwitchingProvider.get: 0 is Context, 1 is ApiRepository, 2
     * is FileRepository and 3 is TokenRepository. The field names differ from the types they
     * yield, so go by the generic type. contextModule is a constructor property, so it is already
     * set when these initializers pass this.
     */
    private val contextProvider: Provider<Context> =
        v4.a_2.a(
            SwitchingProvider<Context>(
                this,
                0
            )
        )
    private val authRepositoryProvider: Provider<ApiRepository> =
        v4.a_2.a(
            SwitchingProvider<ApiRepository>(
                this,
                1
            )
        )
    private val tokenRepositoryProvider: Provider<FileRepository> =
        v4.a_2.a(
            SwitchingProvider<FileRepository>(
                this,
                2
            )
        )
    private val sessionRepositoryProvider: Provider<TokenRepository> =
        v4.a_2.a(
            SwitchingProvider<TokenRepository>(
                this,
                3
            )
        )


    /**
     * Nothing is injected into the application.
     */
    override fun injectApplication(application: CelseApplication) {}

    override fun activityRetainedComponentBuilder(): r4.b_2 =
        ActivityRetainedComponentBuilder(appComponent)

    /**
     * Builds a new Gson, OkHttp client and Retrofit service on every call, so no two callers share
     * one.
     */
    private fun createApiClient(): ApiClient {
        val gson = GsonBuilder().create()

        val logging = HttpLoggingInterceptor()

        // At level NONE the interceptor passes requests through without logging anything.
        logging.level = HttpLoggingInterceptor.Level.NONE

        val interceptorLoadCookie = LoadCookiesInterceptor(createEncryptedPreferences())
        // The authenticator gets its own TokenApiClient. That client has no
        // AuthenticationInterceptor, so its token calls do not pass through this interceptor
        // again.
        val interceptorAuthenticator =
            AuthenticationInterceptor(createEncryptedPreferences(), createTokenApiClient())
        val application = contextProvider.get()
        val interceptorBuilder = H1.b_2.a_2(application)
        val collector = H1.a_2(application)

        // Application interceptors run in the order added: logging, authentication, cookie
        // loading, then the one from interceptorBuilder.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(interceptorAuthenticator)
            .addInterceptor(interceptorLoadCookie)
            .addInterceptor(interceptorBuilder.a())

        // Uses the same base URL, from a(), as createTokenApiClient.
        val apiClient = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient.build())
            .baseUrl(a())
            .build()
            .create(ApiClient::class.java)

        return apiClient
    }


    /**
     * Each call returns a new instance. All of them open the same file under the same key alias,
     * so they read and write one shared store.
     */
    private fun createEncryptedPreferences(): SharedPreferences {
        val ctx = contextProvider.get()
        val application = contextProvider.get()
        // 256-bit AES-GCM under the default master key alias. GCM takes no padding, hence
        // ENCRYPTION_PADDING_NONE.
        val spec = KeyGenParameterSpec.Builder(
            MasterKey.DEFAULT_MASTER_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()

        // A key already present under this alias is reused. A different alias would yield a new
        // key that cannot decrypt data already stored.
        val masterKey = MasterKey.Builder(application).run {
            setKeyGenParameterSpec(spec)
            build()
        }

        // Keep the file name and both schemes fixed, because data written under one setting cannot
        // be read under another. AES256_SIV is deterministic, so a given preference key always
        // maps to the same stored entry.
        return EncryptedSharedPreferences.create(
            ctx,
            "f7030bbbeded73039b3f73abcffe768e",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    }

    /**
     * Lighter client with only logging and SaveCookiesInterceptor. Its preferences open the same
     * file that LoadCookiesInterceptor in createApiClient receives.
     */
    private fun createTokenApiClient(): TokenApiClient {
        val gson = GsonBuilder().create()

        val logging = HttpLoggingInterceptor()

        logging.level = HttpLoggingInterceptor.Level.NONE

        val encryptedPreferences = createEncryptedPreferences()

        val interceptorSaveCookie = SaveCookiesInterceptor(encryptedPreferences)


        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(interceptorSaveCookie)

        val apiClient = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient.build())
            .baseUrl(a())
            .build()
            .create(TokenApiClient::class.java)

        return apiClient
    }

    /**
     * One Provider class serves all four singleton bindings. The id picks the factory, and any
     * other id throws AssertionError.
     */
    private class SwitchingProvider<T>(
        private val appComponent: AppComponent,
        private val id: Int
    ) : Provider<T> {
        /**
         * The cast is unchecked. If T disagrees with the type for the id, the ClassCastException
         * surfaces where the caller uses the value, not here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T =
            when (id) {
                0 -> provideApplicationContext(appComponent) as T
                1 -> provideAuthRepository(appComponent) as T
                2 -> provideTokenRepository(appComponent) as T
                3 -> provideSessionRepository(appComponent) as T
                else -> throw AssertionError(id)
            }
    }

    companion object {
        /**
         * Takes applicationContext of the result, so nothing shorter-lived is held for the life of
         * the graph.
         */
        private fun provideApplicationContext(
            appComponent: AppComponent
        ): Context =
            t4.b_2.a(appComponent.contextModule).applicationContext

        /**
         * Each call builds a fresh ApiClient and a fresh preferences instance for the repository.
         */
        private fun provideAuthRepository(
            appComponent: AppComponent
        ): ApiRepository =
            ApiRepository(
                appComponent.createApiClient(),
                appComponent.createEncryptedPreferences()
            )

        private fun provideTokenRepository(
            appComponent: AppComponent
        ): FileRepository =
            FileRepository(
                appComponent.contextProvider.get(),
            )

        /**
         * TokenRepository gets the token client, so its requests pass through
         * SaveCookiesInterceptor but not AuthenticationInterceptor.
         */
        private fun provideSessionRepository(
            appComponent: AppComponent
        ): TokenRepository =
            TokenRepository(
                appComponent.createTokenApiClient(),
                appComponent.createEncryptedPreferences()
            )
    }

    /**
     * Every call to a() creates a new retained component.
     */
    private class ActivityRetainedComponentBuilder(
        private val appComponent: AppComponent
    ) : r4.b_2 {

        override fun a(): p4.b_2 = ActivityRetainedComponent(appComponent)
    }

    /**
     * Retained-scope component that hands out activity builders bound to itself.
     */
    private class ActivityRetainedComponent(
        private val appComponent: AppComponent
    ) : ActivityRetainedC() {

        private val self: ActivityRetainedComponent = this
        private val lifecycleProvider: Provider<Any> =
            v4.a_2.a(
                SwitchingProvider<Any>(
                    appComponent,
                    this,
                    0
                )
            )

        override fun activityComponentBuilder(): r4.a_2 =
            ActivityComponentBuilder(appComponent, self)

        override fun getActivityRetainedLifecycle(): o4.a_2 =
            lifecycleProvider.get() as o4.a_2

        private class SwitchingProvider<T>(
            appComponent: AppComponent,
            activityRetainedComponent: ActivityRetainedComponent,
            private val id: Int
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T =
                dagger.hilt.android.internal.managers.d_2.a() as T
        }
    }

    /**
     * Created per view model with that view model's SavedStateHandle. These providers are not
     * wrapped in v4.a_2.a, so every get() constructs a new view model.
     */
    private class ViewModelComponent(
        private val appComponent: AppComponent,
        private val activityRetainedComponent: ActivityRetainedComponent,
        private val savedStateHandleHolder: SavedStateHandle
    ) : ViewModelC() {

        private val self: ViewModelComponent = this
        private val documentListViewModelProvider: Provider<DocumentListViewModel> =
            SwitchingProvider<DocumentListViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                0
            )
        private val durusmaListViewModelProvider: Provider<DurusmaListViewModel> =
            SwitchingProvider<DurusmaListViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                1
            )
        private val fileListViewModelProvider: Provider<FileListViewModel> =
            SwitchingProvider<FileListViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                2
            )
        private val homeViewModelProvider: Provider<HomeViewModel> =
            SwitchingProvider<HomeViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                3
            )
        private val loginViewModelProvider: Provider<LoginViewModel> =
            SwitchingProvider<LoginViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                4
            )
        private val notificationsViewModelProvider: Provider<NotificationsViewModel> =
            SwitchingProvider<NotificationsViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                5
            )
        private val profileViewModelProvider: Provider<ProfileViewModel> =
            SwitchingProvider<ProfileViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                6
            )
        private val searchFileViewModelProvider: Provider<SearchFileViewModel> =
            SwitchingProvider<SearchFileViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                7
            )
        private val splashViewModelProvider: Provider<SplashViewModel> =
            SwitchingProvider<SplashViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                8
            )
        private val taraflarViewModelProvider: Provider<TaraflarViewModel> =
            SwitchingProvider<TaraflarViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                9
            )

        /**
         * Keys are fully qualified class names. This set must match the ten names in
         * ActivityComponent.getViewModelFactory. A moved or renamed class no longer matches its
         * string.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
            val viewModels = v4.b_2<String, Any>(10, 0)
            viewModels.d(
                "com.garridex.viewmodels.DocumentListViewModel",
                documentListViewModelProvider
            )
            viewModels.d(
                "com.garridex.viewmodels.DurusmaListViewModel",
                durusmaListViewModelProvider
            )
            viewModels.d("com.garridex.viewmodels.FileListViewModel", fileListViewModelProvider)
            viewModels.d("com.garridex.viewmodels.HomeViewModel", homeViewModelProvider)
            viewModels.d("com.garridex.viewmodels.LoginViewModel", loginViewModelProvider)
            viewModels.d(
                "com.garridex.viewmodels.NotificationsViewModel",
                notificationsViewModelProvider
            )
            viewModels.d("com.garridex.viewmodels.ProfileViewModel", profileViewModelProvider)
            viewModels.d(
                "com.garridex.viewmodels.SearchFileViewModel",
                searchFileViewModelProvider
            )
            viewModels.d("com.garridex.viewmodels.SplashViewModel", splashViewModelProvider)
            viewModels.d("com.garridex.viewmodels.TaraflarViewModel", taraflarViewModelProvider)
            return viewModels.b() as Map<String, Provider<ViewModel>>
        }

        /**
         * Ids 0 to 9 follow the field order above. Adding a view model needs a new id, a branch
         * here and its name in both key lists.
         */
        private class SwitchingProvider<T>(
            appComponent: AppComponent,
            activityRetainedComponent: ActivityRetainedComponent,
            private val viewModelComponent: ViewModelComponent,
            private val id: Int
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T =
                when (id) {
                    0 -> createDocumentListViewModel(viewModelComponent) as T
                    1 -> createDurusmaListViewModel(viewModelComponent) as T
                    2 -> createFileListViewModel(viewModelComponent) as T
                    3 -> createHomeViewModel(viewModelComponent) as T
                    4 -> createLoginViewModel(viewModelComponent) as T
                    5 -> createNotificationsViewModel(viewModelComponent) as T
                    6 -> createProfileViewModel(viewModelComponent) as T
                    7 -> createSearchFileViewModel(viewModelComponent) as T
                    8 -> createSplashViewModel(viewModelComponent) as T
                    9 -> createTaraflarViewModel(viewModelComponent) as T
                    else -> throw AssertionError(id)
                }
        }

        /**
         * Repositories come from the singleton providers. Preferences and ApiClient instances are
         * built fresh for each view model.
         */
        companion object {
            private fun createDocumentListViewModel(
                viewModelComponent: ViewModelComponent
            ): DocumentListViewModel =
                DocumentListViewModel(
                    viewModelComponent.appComponent.authRepositoryProvider.get(),
                    viewModelComponent.appComponent.tokenRepositoryProvider.get(),
                    viewModelComponent.appComponent.createEncryptedPreferences()
                )

            private fun createDurusmaListViewModel(
                viewModelComponent: ViewModelComponent
            ): DurusmaListViewModel =
                DurusmaListViewModel(
                    viewModelComponent.appComponent.authRepositoryProvider.get()
                )

            /**
             * This ApiClient is a separate instance from the one inside ApiRepository.
             */
            private fun createFileListViewModel(
                viewModelComponent: ViewModelComponent
            ): FileListViewModel =
                FileListViewModel(
                    viewModelComponent.appComponent.authRepositoryProvider.get(),
                    viewModelComponent.appComponent.createApiClient(),
                )

            /**
             * The only view model here that receives the SavedStateHandle.
             */
            private fun createHomeViewModel(
                viewModelComponent: ViewModelComponent
            ): HomeViewModel =
                HomeViewModel(
                    viewModelComponent.savedStateHandleHolder,
                    viewModelComponent.appComponent.authRepositoryProvider.get(),
                    viewModelComponent.appComponent.createEncryptedPreferences()
                )

            private fun createLoginViewModel(
                viewModelComponent: ViewModelComponent
            ): LoginViewModel =
                LoginViewModel(
                    viewModelComponent.appComponent.sessionRepositoryProvider.get()
                )

            private fun createNotificationsViewModel(
                viewModelComponent: ViewModelComponent
            ): NotificationsViewModel =
                NotificationsViewModel(
                    viewModelComponent.appComponent.authRepositoryProvider.get(),
                    viewModelComponent.appComponent.createApiClient()
                )

            private fun createProfileViewModel(
                viewModelComponent: ViewModelComponent
            ): ProfileViewModel =
                ProfileViewModel(
                    viewModelComponent.appComponent.authRepositoryProvider.get(),
                    viewModelComponent.appComponent.createEncryptedPreferences()
                )

            private fun createSearchFileViewModel(
                viewModelComponent: ViewModelComponent
            ): SearchFileViewModel =
                SearchFileViewModel(
                    viewModelComponent.appComponent.authRepositoryProvider.get()
                )

            private fun createSplashViewModel(
                viewModelComponent: ViewModelComponent
            ): SplashViewModel =
                SplashViewModel(
                    viewModelComponent.appComponent.createEncryptedPreferences(),
                    viewModelComponent.appComponent.sessionRepositoryProvider.get()
                )

            private fun createTaraflarViewModel(
                viewModelComponent: ViewModelComponent
            ): TaraflarViewModel =
                TaraflarViewModel(
                    viewModelComponent.appComponent.authRepositoryProvider.get(),
                )
        }
    }

    /**
     * Activity-level component. Each of its injections writes a new preferences instance into the
     * target.
     */
    private class ActivityComponent(
        private val appComponent: AppComponent,
        private val activityRetainedComponent: ActivityRetainedComponent,
        activity: Activity
    ) : ActivityC() {

        private val self: ActivityComponent = this

        /**
         * Rebuilt on every call. The ten names must match the keys of getHiltViewModelMap.
         */
        override fun getViewModelFactory(): s4.a_2.c_2 {
            val application = t4.b_2.a(appComponent.contextModule)
            val viewModelKeys = v4.b_2<String, Any>(10, 1)
            viewModelKeys.a("com.garridex.viewmodels.DocumentListViewModel")
            viewModelKeys.a("com.garridex.viewmodels.DurusmaListViewModel")
            viewModelKeys.a("com.garridex.viewmodels.FileListViewModel")
            viewModelKeys.a("com.garridex.viewmodels.HomeViewModel")
            viewModelKeys.a("com.garridex.viewmodels.LoginViewModel")
            viewModelKeys.a("com.garridex.viewmodels.NotificationsViewModel")
            viewModelKeys.a("com.garridex.viewmodels.ProfileViewModel")
            viewModelKeys.a("com.garridex.viewmodels.SearchFileViewModel")
            viewModelKeys.a("com.garridex.viewmodels.SplashViewModel")
            viewModelKeys.a("com.garridex.viewmodels.TaraflarViewModel")
            return s4.b_2.a(
                application,
                viewModelKeys.c(),
                ViewModelComponentBuilder(
                    appComponent,
                    activityRetainedComponent
                )
            )
        }

        /**
         * Every activity injected here gets its own instance, all backed by the same file.
         */
        override fun injectEdevletActivity(activity: EdevletActivity) {
            activity.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun injectSplashActivity(activity: SplashActivity) {
            activity.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun injectBaseActivity(activity: BaseActivity) {
            activity.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun injectNotificationDetailActivity(activity: NotificationDetailActivity) {
            activity.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun injectLoginActivity(activity: LoginActivity) {
            activity.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        /**
         * Fragments get builders tied to this activity component.
         */
        override fun fragmentComponentBuilder(): r4.c_2 =
            FragmentComponentBuilder(
                appComponent,
                activityRetainedComponent,
                self
            )
    }

    /**
     * b() must come before a(). Without a handle a() cannot finish, because !! throws if A2.a_2.b
     * has not already. A later b() replaces the stored handle.
     */
    private class ViewModelComponentBuilder(
        private val appComponent: AppComponent,
        private val activityRetainedComponent: ActivityRetainedComponent,
        private var savedStateHandleHolder: SavedStateHandle? = null
    ) : r4.d_2 {

        override fun b(handle: SavedStateHandle): r4.d_2 {
            savedStateHandleHolder = handle
            return this
        }

        override fun a(): p4.d_2 {
            A2.a_2.b(savedStateHandleHolder, SavedStateHandle::class.java)
            return ViewModelComponent(
                appComponent,
                activityRetainedComponent,
                savedStateHandleHolder!!
            )
        }
    }

    /**
     * Same contract as ViewModelComponentBuilder, with the fragment in place of the handle.
     */
    private class FragmentComponentBuilder(
        private val appComponent: AppComponent,
        private val activityRetainedComponent: ActivityRetainedComponent,
        private val activityComponent: ActivityComponent,
        private var fragment: Fragment? = null
    ) : r4.c_2 {

        override fun b(fragment: Fragment): r4.c_2 {
            this.fragment = fragment
            return this
        }

        override fun a(): p4.c_2 {
            A2.a_2.b(fragment, Fragment::class.java)
            return FragmentComponent(
                appComponent,
                activityComponent,
                fragment!!
            )
        }
    }

    /**
     * The view model factory is the activity's, so fragments see the same view model keys as their
     * activity.
     */
    private class FragmentComponent(
        private val appComponent: AppComponent,
        private val activityComponent: ActivityComponent,
        fragment: Fragment
    ) : FragmentC() {

        override fun injectNotificationsFragment(fragment: NotificationsFragment) {
            fragment.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun injectHomeFragment(fragment: HomeFragment) {
            fragment.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun injectCalendarFragment(fragment: CalendarFragment) {
            fragment.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun getViewModelFactory(): s4.a_2.c_2 =
            activityComponent.getViewModelFactory()

        /**
         * Nothing is injected into BaseFragment.
         */
        override fun injectBaseFragment(fragment: BaseFragment) {}
    }

    /**
     * Same contract again: the activity must be set before a().
     */
    private class ActivityComponentBuilder(
        private val appComponent: AppComponent,
        private val activityRetainedComponent: ActivityRetainedComponent,
        private var activity: Activity? = null
    ) : r4.a_2 {

        override fun b(activity: Activity): r4.a_2 {
            this.activity = activity
            return this
        }

        override fun a(): p4.a_2 {
            A2.a_2.b(activity, Activity::class.java)
            return ActivityComponent(
                appComponent,
                activityRetainedComponent,
                activity!!
            )
        }
    }



    /**
     * Only contextModule can be set. networkModule is always NetworkModule(0), and
     * applicationModule is always a default ApplicationModule.
     */
    class Builder internal constructor() {

        private var networkModule: NetworkModule? = null
        private var applicationModule: ApplicationModule? = null
        private var contextModule: t4.a_2? = null

        fun contextModule(contextModule: t4.a_2) =
            apply { this.contextModule = contextModule }

        fun build(): SingletonC {
            if (null == networkModule)
                networkModule = NetworkModule(0)
            if (null == applicationModule)
                applicationModule = ApplicationModule()
            // contextModule is required. Without it build() cannot finish, because !! throws if
            // A2.a_2.b has not already.
            A2.a_2.b(contextModule, t4.a_2::class.java)

            return AppComponent(
                networkModule!!,
                applicationModule!!,
                contextModule!!
            )
        }
    }
}
