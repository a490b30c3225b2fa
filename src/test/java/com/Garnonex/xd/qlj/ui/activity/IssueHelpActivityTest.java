/*
 * Tests the feedback form: a live character counter capped at 150, and a submit button that needs
 * a suggestion and then clears both fields.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.widget.EditText;

import com.Garnonex.xd.qlj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.Garnonex.xd.qlj.TestSupport.click;
import static com.Garnonex.xd.qlj.TestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IssueHelpActivityTest {
    private IssueHelpActivity issue;
    private EditText suggestion;
    private EditText contact;

    @Before
    public void setUp() {
        issue = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        suggestion = issue.findViewById(R.id.et_input_suggestion);
        contact = issue.findViewById(R.id.et_input_contact);
    }

    private static String repeat(int count) {
        // A new char array holds only '\0' characters, and each one is replaced, giving count
        // copies of one character.
        return new String(new char[count]).replace('\0', '字');
    }

    @Test
    public void typing_countsUpTo150() {
        suggestion.setText("清理太慢");
        assertEquals("4/150", text(issue, R.id.tv_count));
        suggestion.setText(repeat(150));
        assertEquals("150/150", text(issue, R.id.tv_count));

        // At 151 characters a toast warns about the limit and the counter stays at 150, so the
        // extra character is not kept.
        suggestion.setText(repeat(151));
        assertEquals("150字以内", ShadowToast.getTextOfLatestToast());
        assertEquals("150/150", text(issue, R.id.tv_count));
    }

    @Test
    public void submit_needsASuggestionThenClearsTheForm() {
        contact.setText("13800000000");
        // Submitting with only the contact filled keeps that text and warns that a suggestion is
        // needed.
        click(issue, R.id.btn_commit);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", contact.getText().toString());

        suggestion.setText("希望能清理微信缓存");
        click(issue, R.id.btn_commit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submit, both fields are emptied.
        assertEquals("", suggestion.getText().toString());
        assertEquals("", contact.getText().toString());
    }
}
