// Stand-in for Google's sign-in screen: one "Sign in as <player>" button signs in a local player
// ("Test Player") with every requested scope for an hour and stores the sign-in; Back cancels.
package d.b.b.a.a.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class SignInScreen extends Activity {
    static final String OPTIONS = "options";
    static final String ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        String name = "Test Player";
        Button button = new Button(this);
        button.setText("Sign in as " + name);
        button.setOnClickListener(v -> {
            GoogleSignInOptions options = GoogleSignInOptions.decode(getIntent().getStringExtra(OPTIONS));
            GoogleSignInAccount account = new GoogleSignInAccount(name, GoogleSignInAccount.a.a() / 1000 + 3600, options.i);
            q.a(this).save(account, options);
            setResult(RESULT_OK, new Intent().putExtra(ACCOUNT, account.encode()));
            finish();
        });
        setContentView(button);
    }
}
