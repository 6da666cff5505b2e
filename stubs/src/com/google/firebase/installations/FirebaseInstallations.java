/*
 * Stand-in for Firebase Installations: the cloud service can't be reached from here, so getId()
 * fails as it does offline (a failed Task of play-services-tasks). Only the members the app calls
 * are here.
 */
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseInstallations {

    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private FirebaseInstallations() {
    }

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    /** The installation id: fails, as the service is out of reach. */
    public Task<String> getId() {
        return Tasks.forException(new IOException("Firebase Installations service can't be reached"));
    }
}
