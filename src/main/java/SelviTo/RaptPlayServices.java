/*
 * Connects string-keyed requests from the caller to Google Play sign-in, cloud snapshot storage
 * and achievements for a single Activity. Query and QueryString dispatch keys to the sign-in,
 * sign-out and achievement methods, while the snapshot methods start asynchronous tasks and return
 * at once. Callers then poll IsGetSnapshotListComplete or IsSnapshotLoadComplete before reading
 * results. Sign-in state is shared through mGoogleAccount and mSnapshotsClient, which SetupClients
 * fills once an account is obtained. Listener objects receive this instance so they can act on its
 * fields. SetActivity must run first, because nearly every path uses mActivity or mAppID.
 */
package SelviTo;

import app.gameservices.CloudDataCheckFailureListener;
import app.gameservices.CloudDataCheckListener;
import app.gameservices.CloudFileReadFailureListener;
import app.gameservices.CloudFileWriteFailureListener;
import app.gameservices.CloudFileWriter;
import app.gameservices.DeleteSnapshotContinuation;
import app.gameservices.DeleteSnapshotFailureListener;
import app.gameservices.AchievementsFailureListener;
import app.gameservices.IntentResultStarter;
import app.gameservices.NoOpSnapshotOpenListener;
import app.gameservices.SignOutListener;
import app.gameservices.SilentSignInListener;
import app.gameservices.SnapshotListCompleteListener;
import app.gameservices.SnapshotListFailureListener;
import app.gameservices.SnapshotLoader;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.annotation.Keep;

import c.a.d.a.v;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.Task;

import d.b.b.a.a.a.a.a.j;
import d.b.b.a.a.a.a.a.q;
import d.b.b.a.a.a.a.d_2;
import d.b.b.a.a.a.a.i;
import api.internal.callbacks.o;
import api.internal.callbacks.r;
import d.b.b.a.c.a.g;
import d.b.b.a.c.d.n;
import d.b.b.a.c.e_2;
import d.b.b.a.c.g.c_2;
import d.b.b.a.g.C;
import d.b.b.a.g.a_2;
import d.b.b.a.g.b_2;
import d.b.b.a.g.e.f;
import d.b.b.a.g.f_2;
import d.b.b.a.g.k;
import d.b.b.a.g.l;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keep stops code shrinking from removing or renaming the class, so callers that find it by name
 * still resolve it.
 */
@Keep
public class RaptPlayServices {

    public Activity     mActivity;
    public String       mAppID;
    /**
     * Volatile because another thread may clear this flag while Wait polls it, and the polling
     * loop must see that change.
     */
    public volatile boolean mWaiting = false;
    public int          mSnapshotTaskID = 1;

    // local user and client data
    public GoogleSignInAccount mGoogleAccount = null;
    /**
     * Filled by SetupClients. Together with mGoogleAccount it forms the signed-in test, and every
     * snapshot method returns early while either one is null.
     */
    public l mSnapshotsClient = null;
    public k mPlayersClient = null;
    public a_2 mAchievementsClient = null;

    // signin data

    public boolean     mSigningIn         = false;
    public boolean     mHasCloud          = true;
    public byte        mHasCloudData      = -1;  // -1 = unknown, 0 = none
    public boolean     mAlreadyGotCloud   = false;
    public String      mConnectError      = "No error!";
    /**
     * Set through the waitsnapshots Query keys. It decides whether SaveSnapshot blocks the caller
     * in Wait.
     */
    public boolean     mWaitOnSnapshots   = false;
    public boolean     mManuallySigningIn = false;


    // snapshot data
    public List<PendingSnapshotTask> mPendingList = new ArrayList<>();
    public Task<b_2<f>>  mSnapshotListTask = null;
    /**
     * Stays null until the first StartGetSnapshotList, which resets it to an empty string.
     */
    public String                                  mSnapshotListString;

    /**
     * Must be called before any other method, since Query, the sign-in paths and QueryString
     * dereference mActivity or mAppID.
     */
    public void SetActivity(Activity activity, String appid)
    {
        mActivity = activity;
        mAppID = appid;
    }

    public void Shutdown()
    {
    }

    public void Resume()
    {
    }

    public void Pause()
    {
    }

    /**
     * Action keys return 0 whether or not the action works, so a return of 0 only carries meaning
     * for the issignedin, issigningin, exists and waitsnapshots keys. Unknown keys are logged and
     * also return 0.
     */
    public int Query(String key, String value)
    {
        if (key.equals("playservices:signinsilently"))
        {
            SignInSilently();
            return 0;
        }
        if (key.equals("playservices:signin"))
        {
            SignInManually();
            return 0;
        }
        if (key.equals("playservices:signout"))
        {
            SignOutManually();
            return 0;
        }

        if (key.equals("playservices:issignedin"))
        {
            if (IsSignedIn() == true)
            {
                return 1;
            }

            return 0;
        }

        if (key.equals("playservices:issigningin"))
        {
            if (mSigningIn == true)
            {
                return 1;
            }

            return 0;
        }

        if (key.equals("playservices:showachievements"))
        {
            ShowAchievements();
            return 0;
        }
        if (key.startsWith("playservices:getachievement:"))
        {
            // The first 28 characters of value are dropped, not of key. For example, value
            // "playservices:getachievement:ACH1:5" becomes "ACH1:5", and GetAchievement then uses
            // only "ACH1".
            GetAchievement(value.substring(28));
            return 0;
        }
        if (key.equals("playservices:exists"))
        {
            // When this first check fails, the method returns without touching mHasCloud. The
            // second check below runs inside a try so that an exception counts as unavailable.
            if (IsGooglePlayCapable() == false)
            {
                return 0;
            }

            try
            {
                e_2 gpa = e_2.c_4;
                int status = gpa.c(mActivity);
                if (status == 0)
                {
                    mHasCloud = true;
                    return 1;
                }
            }
            catch (Exception e)
            {
            }


            // Reached when the status is non-zero or the check threw an exception.
            mHasCloud = false;
            return 0;
        }
        if (key.equals("playservices:hasclouddata"))
        {
            // The byte is widened to int, so the unknown state arrives as -1.
            return mHasCloudData;
        }
        if (key.equals("playservices:waitsnapshots=yes"))
        {
            mWaitOnSnapshots = true;
            return 1;
        }
        if (key.equals("playservices:waitsnapshots=no"))
        {
            mWaitOnSnapshots = false;
            return 0;
        }

        Out("Unhandled Query: " + key);
        return 0;
    }

    /**
     * Only a status of 0 counts as capable. Any other code is reported as false without further
     * detail.
     */
    public boolean IsGooglePlayCapable()
    {
        e_2 gpa = e_2.c_4;

        int status = gpa.c(mActivity);
        if (status != 0)
        {
            return false;
        }

        return true;
    }

    /**
     * Returns null for every key.
     */
    public byte[] QueryBytes(String key, String value)

    {
        return null;
    }

    public String QueryString(String key, String value)

    {
        if (key.equals("playservices:geterror"))
        {
            return mConnectError;
        }

        if (key.equals("playservices:localcloud"))
        {
            // Creates the public Documents/<activity title>/ folder if needed and returns its
            // path. If the folder still does not exist, or the key is unknown, an empty string is
            // returned.
            String sharedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + mActivity.getTitle() + "/";
            File userFiles = new File(sharedPath);
            userFiles.mkdirs();

            if (userFiles.exists() == true)
            {
                return userFiles.toString();
            }
        }

        return "";
    }

    public void SignInSilently()
    {
        if (IsGooglePlayCapable() == false)
        {
            return;
        }

        // When mAppID matches this string in any letter case, sign-in is skipped and only log
        // lines are written.
        if (mAppID.equalsIgnoreCase("REPLACE_GOOGLE_PLAY_ID"))
        {
            Out("------- REPLACE_GOOGLE_PLAY_ID -------------------------------------");
            Out("Don't forget to replace GOOGLE_PLAY_ID in strings.xml");
            Out("to enable cloud storage + achievements!");
            Out("--------------------------------------------------------------------");
            return;
        }


        if (mGoogleAccount != null)
        {
            return;     //->already signed in
        }

        // Set only after all three guards pass, so an early return leaves mSigningIn unchanged.
        mSigningIn = true;

        GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2(GoogleSignInOptions.b);
        builder.a(d.b.b.a.d.b_2.e, d.b.b.a.g.e_2.e);
        GoogleSignInOptions gso = builder.a();

        GoogleSignInAccount existingaccount = q.a(mActivity).b();

        // Silent Sign-in
        boolean isSilentlySignedIn = false;
        // The stored account is accepted without a network call only when every Scope in the
        // requested options is already in its scope set.
        if (existingaccount != null)
        {
            Scope[] scopeArray = gso.i.toArray(new Scope[gso.i.size()]);

            Set<Scope> requestedScopes = new HashSet<>();
            Collections.addAll(requestedScopes, scopeArray);
            isSilentlySignedIn = new HashSet<>(existingaccount.k).containsAll(requestedScopes);
        }

        if (isSilentlySignedIn == true)
        {
            Out("Google Play Services :: Silent Sign-in succeeded because we were already connected... we're good! (Location 1)");
            mGoogleAccount = existingaccount;
            SetupClients();
        }
        else
        {
            Out("SignInSilently() failed ... attempting additional sign in (Location 2)");

            d.b.b.a.a.a.a.b_2 helper = v.a(mActivity, gso);
            d.b.b.a.c.a.e_2 client = helper.h_3;
            Context context = helper.a;
            GoogleSignInOptions options = helper.d_4;
            // A value of 3 from helper.b() stops the silent attempt below. Instead, a failure
            // result is produced.
            boolean canResolve = false;
            if (helper.b() != 3)
            {
                canResolve = true;
            }

            d.b.b.a.a.a.a.a.i.a.a("silentSignIn()");
            d.b.b.a.a.a.a.a.i.a.a("getEligibleSavedSignInResult()");
            v.b(options);

            // reuse the stored sign-in when it matches the requested options and has not expired
            d_2 result = null;
            // Reuse requires four things: the saved and requested Account are equal, with two
            // nulls counting as equal; options.l is false; if options.k is set, savedOptions.k is
            // set and the n fields match; and the saved scope set covers the requested scopes.
            GoogleSignInOptions savedOptions = q.a(context).c();
            if (savedOptions != null)
            {
                Account savedAccount = savedOptions.j;
                Account requestedAccount = options.j;
                if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount))
                        && !options.l
                        && (!options.k || savedOptions.k && options.n.equals(savedOptions.n))
                        && new HashSet<>(savedOptions.P()).containsAll(new HashSet<>(options.P())))
                {
                    GoogleSignInAccount savedSignIn = q.a(context).b();
                    // With savedSignIn.i at 10000, the saved account is reused only while a()/1000
                    // is below 9700, which gives a 300-unit margin before i.
                    if (savedSignIn != null && ((c_2) GoogleSignInAccount.a).a() / 1000L < savedSignIn.i - 300L)
                    {
                        result = new d_2(savedSignIn, Status.a);
                    }
                }
            }

            g pendingResult = null;

            // Exactly one of three results is built: the saved sign-in, a silent attempt through
            // j, or a failure. All three feed the same SilentSignInListener.
            if (result != null)
            {
                d.b.b.a.a.a.a.a.i.a.a("Eligible saved sign in result found");

                pendingResult = v.a(result, client);
            }
            else if (canResolve) {

                d.b.b.a.a.a.a.a.i.a.a("trySilentSignIn()");

                d.b.b.a.c.a.a.d_2 silentSignIn = client.a(new j(client, context, options));
                pendingResult = new o<>(silentSignIn);
            }
            else {

                // This is a failed Status with code 4 and no account, wrapped so the listener
                // handles it like any other completion.
                Status canNOTResolve = new Status(4, null);
                result = new d_2(null, canNOTResolve);
                pendingResult = v.a(result, client);
            }

            // The listener is registered with mActivity, so the callback is bound to that
            // Activity.
            n.a(pendingResult, d.b.b.a.a.a.a.b_2.k).addOnCompleteListener(mActivity, new SilentSignInListener(this));
        }
    }

    /**
     * Needs mGoogleAccount to be set first. Both success paths, silent and manual, assign it and
     * then call this method.
     */
    public void SetupClients()
    {
        mSnapshotsClient = d.b.b.a.g.e_2.d(mActivity, mGoogleAccount);
        mAchievementsClient = d.b.b.a.g.e_2.a(mActivity, mGoogleAccount);
        mPlayersClient = d.b.b.a.g.e_2.c(mActivity, mGoogleAccount);

        f_2 bpClient = d.b.b.a.g.e_2.b(mActivity, mGoogleAccount);
        View view = mActivity.findViewById(android.R.id.content);

        bpClient.a(1, new C(bpClient, view));

        // mSigningIn is cleared here before the null check, so it ends false on both branches.
        mHasCloud = true;
        mSigningIn = false;

        // Starts the cloud-data check. The failure and complete listeners receive this instance,
        // which lets them update the cloud fields later.
        if (mGoogleAccount != null && mSnapshotsClient != null)
        {
            Task<b_2<f>> task = mSnapshotsClient.a(true);
            task.addOnFailureListener(new CloudDataCheckFailureListener(this)).addOnCompleteListener(new CloudDataCheckListener(this));
        }
        else
        {
            mHasCloud = false;
            mHasCloudData = 0;
        }
    }

    public void SignInManually()
    {
        if (IsGooglePlayCapable() == false)
        {
            return;
        }

        // This guard blocks a second intent while one is outstanding. Only onActivityResult clears
        // mManuallySigningIn.
        if (mManuallySigningIn == true)
        {
            return;
        }

        if (mGoogleAccount != null)
        {
            return;     //->already signed in
        }

        mManuallySigningIn = true;
        mSigningIn = true;

        Out("Google Play Services :: Start sign-in intent... (Location 5)");

        GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2(GoogleSignInOptions.b);
        builder.a(d.b.b.a.d.b_2.e, d.b.b.a.g.e_2.e);
        GoogleSignInOptions gso = builder.a();

        d.b.b.a.a.a.a.b_2 helper = v.a(mActivity, gso);
        Context context = helper.a;
        Intent intent;
        // The default and case 1 build the same intent but tag it with different actions. Case 2
        // leaves the action unset.
        switch (i.a[helper.b() - 1]) {
            default:
                GoogleSignInOptions noImplOptions  = helper.d_4;
                d.b.b.a.a.a.a.a.i.a.a("getNoImplementationSignInIntent()");

                intent = d.b.b.a.a.a.a.a.i.a(context, noImplOptions);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
            case 1:
                GoogleSignInOptions fallbackOptions  = helper.d_4;
                d.b.b.a.a.a.a.a.i.a.a("getFallbackSignInIntent()");

                intent = d.b.b.a.a.a.a.a.i.a(context, fallbackOptions);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            case 2:
                intent = d.b.b.a.a.a.a.a.i.a(context, helper.d_4);
        }

        Out("Failure going to happen... need to invoke our main thing...");
        // onActivityResult recognises the reply only by this request code, 1000.
        mActivity.startActivityForResult(intent, 1000);
        Out("...waiting for Android response...");
    }

    public void Out(String report)
    {
        Log.v("::GAMESTUDIO", "GAME>" + report);
    }

    /**
     * The host Activity must forward its results here. Any requestCode other than 1000 is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        String report;
        if (requestCode == 1000)
        {
            d_2 result = ((d.b.b.a.a.a.a.a.g) d.b.b.a.a.a.a_2.f).a(intent);
            if (result.a.P()) {
                mGoogleAccount = result.b;
                SetupClients();    //->since we're signed in, we'll also automatically check the cloud...
                report = "->>>>>>>>>>>>>> Google Sign In Succeeded... (Location 6)";
            }
            else
            {
                // The message stored here is what QueryString returns for geterror. A null or
                // empty message is replaced so that callers always get text.
                mConnectError = result.a.h;
                if (mConnectError == null || mConnectError.isEmpty())
                {
                    mConnectError = "Unknown error!";
                }

                report = "->>>>>>> Failed sign in...";
            }

            Out(report);
            // Both flags are cleared on success and failure alike, which lets SignInManually run
            // again.
            mSigningIn = false;
            mManuallySigningIn = false;
        }
    }

    /**
     * Returns an empty string when not signed in. Otherwise it returns the current list text,
     * which is null before any StartGetSnapshotList.
     */
    public String GetSnapshotList()
    {
        if (mGoogleAccount == null)
        {
            return "";
        }

        if (mSnapshotsClient == null)
        {
            return "";
        }

        return mSnapshotListString;
    }

    public void StartWaiting()
    {
        mWaiting = true;
    }

    public void FinishWaiting()

    {
        mWaiting = false;
    }

    /**
     * Blocks the calling thread, checking every 100 ms until FinishWaiting clears mWaiting.
     * Interruptions are swallowed and the loop keeps going.
     */
    public void Wait()
    {
        for (; ; )
        {
            if (mWaiting == true)
            {
                try
                {
                    Thread.sleep(100);
                }
                catch (Exception ee)
                {
                }
            }
            else
            {
                break;
            }
        }
    }

    /**
     * Both the account and the snapshot client must be present. An account whose clients are not
     * yet set up does not count.
     */
    public boolean IsSignedIn()
    {
        if (mGoogleAccount != null && mSnapshotsClient != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Marks cloud data as none when not signed in. Otherwise it clears the list text and keeps the
     * task so IsGetSnapshotListComplete can poll it.
     */
    public void StartGetSnapshotList()
    {
        // return immediately
        Out("SNAPSHOT: StartGetSnapshotList...");

        if (mGoogleAccount == null)
        {
            mHasCloudData = 0;
            return;
        }

        if (mSnapshotsClient == null)
        {
            mHasCloudData = 0;
            return;
        }

        mSnapshotListString = "";

        mSnapshotListTask = mSnapshotsClient.a(false).addOnFailureListener(new SnapshotListFailureListener(this)).addOnCompleteListener(new SnapshotListCompleteListener(this));
    }

    /**
     * Reports true whenever there is nothing to wait for, including when no list was ever
     * requested.
     */
    public boolean IsGetSnapshotListComplete()
    {
        if (mGoogleAccount == null)
        {
            return true;
        }

        if (mSnapshotsClient == null)
        {
            return true;
        }

        if (mSnapshotListTask == null)
        {
            return true;
        }

        return mSnapshotListTask.isComplete();
    }

    /**
     * Returns -1 when not signed in. Otherwise it returns a slot ID for IsSnapshotLoadComplete and
     * GetLoadedSnapshotData.
     */
    public int StartLoadSnapshot(String filename)

    {
        PendingSnapshotTask pending = null;

        Out("Fetch Snapshot: " + filename);

        if (mGoogleAccount == null)
        {
            return -1;
        }

        if (mSnapshotsClient == null)
        {
            return -1;
        }

        // addOnCompleteListener returns the same task, so snapTask is the continueWith task, and
        // its result is whatever SnapshotLoader returns.
        Task snapTask =
                mSnapshotsClient.a(filename, false, 3)
                        .addOnFailureListener(new CloudFileReadFailureListener(this))
                        .continueWith(new SnapshotLoader(this))
                        .addOnCompleteListener(new NoOpSnapshotOpenListener(this));

        // find available holding spot ...

        pending = new PendingSnapshotTask();

        int holdPos = 0;

        // The first null slot is reused. For example, with [A, null, B] the load gets ID 1, while
        // with [A, B] it is appended as ID 2.
        for (; holdPos < mPendingList.size(); holdPos++)
        {
            if (mPendingList.get(holdPos) == null)
            {
                break;
            }
        }

        if (holdPos >= mPendingList.size())
        {
            holdPos = mPendingList.size();
            mPendingList.add(holdPos, pending);
        }
        else
        {
            mPendingList.set(holdPos, pending);
        }

        pending.mTask = snapTask;
        pending.mID = holdPos;      // might as well keep track here...

        return pending.mID;
    }

    /**
     * Out-of-range or freed IDs and any not-signed-in state report complete, so a polling loop
     * never spins forever.
     */
    public boolean IsSnapshotLoadComplete(int id)
    {
        if (mGoogleAccount == null)
        {
            return true;
        }

        if (mSnapshotsClient == null)
        {
            return true;
        }
        if (id < 0 || id >= mPendingList.size())
        {
            return true;
        }

        PendingSnapshotTask pending = mPendingList.get(id);
        if (pending == null)
            return true;

        // A failed task reports complete here. GetLoadedSnapshotData then returns null for it.
        if (pending.mTask.getException() != null)
        {
            return true;        // just return true for error... pick up error back through GetLoadedSnapshotData...
        }

        return pending.mTask.isComplete();
    }

    /**
     * Call this only after IsSnapshotLoadComplete is true, because Task.getResult throws on an
     * unfinished task. Bad IDs or a missing task return null.
     */
    public byte[] GetLoadedSnapshotData(int id)

    {
        PendingSnapshotTask pending;

        if (mGoogleAccount == null)
        {
            return null;
        }

        if (mSnapshotsClient == null)
        {
            return null;
        }

        if (mPendingList == null)
        {
            return null;
        }

        if (id < 0 || id >= mPendingList.size())
        {
            return null;
        }

        pending = mPendingList.get(id);
        if (pending == null)
        {
            return null;
        }

        if (pending.mTask == null)
        {
            return null;
        }

        byte[] contents = null;

        // Data is read only from a task that succeeded with a non-null result. Otherwise contents
        // stays null.
        if (pending.mTask.getException() == null && pending.mTask.getResult() != null)
        {
            try
            {
                d.b.b.a.g.e.d_2 snapshot = (d.b.b.a.g.e.d_2) pending.mTask.getResult();
                contents = ((d.b.b.a.g.e.c_2) snapshot.P()).P();
            }
            catch (IOException ee)
            {
                Out("Error while reading Snapshot." + ee);
            }
        }

        // The slot is freed whatever the outcome, so each load's data can be taken once and the ID
        // may be reused by the next load.
        mPendingList.set(id, null);

        return contents;
    }

    /**
     * Does nothing when not signed in. mWaiting is raised before the task starts, so a Wait call
     * cannot miss an early FinishWaiting.
     */
    public void SaveSnapshot(String filename, byte[] buffer)

    {
        if (mGoogleAccount == null)
        {
            return;
        }

        if (mSnapshotsClient == null)
        {
            return;
        }

        Out("Save Snapshot: [" + filename + "]");

        StartWaiting();

        mSnapshotsClient.a(filename, true, 1)
                .addOnFailureListener(new CloudFileWriteFailureListener(this))
                .continueWith(new CloudFileWriter(this, buffer));

        // When waiting is off, the method returns at once and mWaiting stays true until something
        // calls FinishWaiting.
        if (mWaitOnSnapshots == true)
        {
            Wait();
        }
    }

    /**
     * Fire-and-forget: no ID or status is returned. The outcome is handled only by the failure
     * listener and the continuation.
     */
    public void DeleteSnapshot(String filename)
    {
        if (mGoogleAccount == null)
        {
            return;
        }

        if (mSnapshotsClient == null)
        {
            return;
        }

        mSnapshotsClient.a(filename, false, 3)
                .addOnFailureListener(new DeleteSnapshotFailureListener(this))
                .continueWith(new DeleteSnapshotContinuation(this));
    }

    /**
     * Works only after SetupClients has set mAchievementsClient. On success, IntentResultStarter
     * receives the task's result.
     */
    public void ShowAchievements()
    {
        if (mAchievementsClient == null)
        {
            return;
        }

        Out("Prepare to show achievements...");

        mAchievementsClient.b().addOnSuccessListener(new IntentResultStarter(this)).addOnFailureListener(new AchievementsFailureListener(this));
    }

    /**
     * Only the text before the first ':' is passed on. For "ACH1:5" that is "ACH1", and an empty
     * string yields an empty ID.
     */
    public void GetAchievement(String data)

    {
        if (mAchievementsClient == null)
        {
            return;
        }

        String datab[] = data.split(":");

        mAchievementsClient.a(datab[0]);
    }

    public void SignOutManually()
    {
        d.b.b.a.a.a.a.b_2 helper = v.a(mActivity, GoogleSignInOptions.b);
        d.b.b.a.c.a.e_2 gsc = helper.h_3;
        Context context = helper.a;
        boolean canDelete = false;

        // A value of 3 from helper.b() skips the remote call. An already-set result carrying
        // Status.a is used in its place.
        if (helper.b() == 3)
        {
            canDelete = true;
        }


        d.b.b.a.a.a.a.a.i.a.a("Signing out");

        d.b.b.a.a.a.a.a.i.a(context);

        BasePendingResult task;
        if (canDelete)
        {
            Status status = Status.a;
            v.b(status, "Result must not be null");
            BasePendingResult apiMethodImpl = new r(gsc);
            apiMethodImpl.a(status);
            task = apiMethodImpl;
        }
        else
        {
            task = gsc.b(new d.b.b.a.a.a.a.a.l(gsc));
        }

        // Both branches end in SignOutListener, registered with mActivity. The method does not
        // clear mGoogleAccount itself.
        n.a(task).addOnCompleteListener(mActivity, new SignOutListener(this));
    }

}
