/*
 * Opens the skill page by id and checks its name, title, detail text, theme colour on two
 * backgrounds and sample answers against the skill data the server holds. The second case removes
 * a skill's theme from the server's held data in place, checks that the page still lists the
 * answers, and puts the theme back in `finally`. Restoring it keeps later tests on the same data.
 */
package com.pelledor.healthscreen.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class SkillDetailsActivityTest extends AppTestBase {

    @Test
    public void showsTheSkillOfItsIdInItsThemeWithItsAnswers() {
        signIn(DEVICE, "小李");
        // The id is passed as a string extra, "2".
        SkillDetailsActivity page = launch(SkillDetailsActivity.class, new Intent().putExtra("id", "2"));
        TextView name = page.findViewById(R.id.tv_name);
        waitUntil("the skill", () -> name.getText().length() > 0);
        assertEquals(Arrays.asList("用药提醒", "按时吃药不再忘", "设置吃药的时间，到点健康屏会语音提醒。"), Arrays.asList(name.getText().toString(),
                text(page, R.id.tv_skill_title), text(page, R.id.tv_detail)));
        int green = ContextCompat.getColor(page, R.color.skill_green);
        // Both backgrounds are plain ColorDrawables painted in the skill's theme colour, green for
        // this skill.
        assertEquals(green, ((ColorDrawable) page.findViewById(R.id.Rl_base_bg).getBackground()).getColor());
        assertEquals(green, ((ColorDrawable) page.findViewById(R.id.Ll_skill_bg).getBackground()).getColor());
        RecyclerView answers = page.findViewById(R.id.rl_skill_details);
        assertEquals(Arrays.asList("小屏小屏，每天早上八点提醒我吃药", "好的，每天08:00会提醒您吃药。"),
                LifeRemindActivityTest.shownRows(answers));
    }

    @Test
    public void skillWithoutThemeStillShowsItsAnswers() {
        signIn(DEVICE, "小李");
        // The first skill of group index 1 is the one with id "3". Editing this object changes
        // what the server answers.
        JsonObject skill = heldSkillGroups().get(1).getAsJsonArray("skills").get(0).getAsJsonObject();
        JsonElement theme = skill.remove("theme");
        try {
            SkillDetailsActivity page = launch(SkillDetailsActivity.class, new Intent().putExtra("id", "3"));
            RecyclerView answers = page.findViewById(R.id.rl_skill_details);
            // Two texts means the question and its answer.
            waitUntil("the answers", () -> LifeRemindActivityTest.shownRows(answers).size() == 2);
            assertEquals("天气查询", text(page, R.id.tv_name));
        } finally {
            // The theme is put back even if the checks fail.
            skill.add("theme", theme);
        }
    }

    private static String text(SkillDetailsActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
