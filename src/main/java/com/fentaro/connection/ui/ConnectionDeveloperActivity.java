/*
 * Builds a developer test screen around one RemoteConnectionManager. The three buttons share
 * ConnectionButtonListener, told apart by index: 0 start, 1 stop, 2 send. The manager's two
 * streams share StateObserver: 0 for events, 1 for status. The views and the manager are public
 * fields so those listener objects can reach them.
 */
package com.fentaro.connection.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fentaro.connection.RemoteConnectionManager;
import com.piatnik.ActivityOriginalRemote.R;

import connection.ui.listeners.ConnectionButtonListener;
import connection.ui.listeners.StateObserver;

/**
 * A test screen that plays the game's side of the link: Start connects, Stop resets, Send sends
 * the typed text as a card. The status line and the buttons follow the manager's status.
 */
public final class ConnectionDeveloperActivity extends FragmentActivity {

    public RemoteConnectionManager remoteConnectionManager;
    public EditText etInput;
    public TextView textViewInfo;
    public View buttonViewStart;
    public View buttonViewStop;
    public View buttonSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_developer);

        etInput = findViewById(R.id.developer_input);
        textViewInfo = findViewById(R.id.developer_info);
        buttonViewStart = findViewById(R.id.developer_start);
        buttonViewStop = findViewById(R.id.developer_stop);
        buttonSend = findViewById(R.id.developer_send);

        // The manager is created before any listener is attached or any stream is observed, since
        // all of them use it.
        remoteConnectionManager = new RemoteConnectionManager(this, this);

        buttonViewStart.setOnClickListener(new ConnectionButtonListener(this, 0));
        buttonViewStop.setOnClickListener(new ConnectionButtonListener(this, 1));
        buttonSend.setOnClickListener(new ConnectionButtonListener(this, 2));

        // Observing with this activity as lifecycle owner ties both subscriptions to its
        // lifecycle, so updates stop once it is destroyed.
        remoteConnectionManager.events.observe(this, new StateObserver(this, 0));
        remoteConnectionManager.status.observe(this, new StateObserver(this, 1));
    }
}
