package com.solretix.a;

import ag.app.android.R;

import android.view.View;

public final class ChallengeRadioClickListener implements View.OnClickListener {
    public ChallengeRadioGroup group;
    public View button;

    @Override
    public final void onClick(View view) {
        // ChallengeRadioGroup.addButton stores a ChallengeRadioButton in button, so this cast holds for
        // listeners it creates.
        ChallengeRadioButton selected = (ChallengeRadioButton) this.button;
        ChallengeRadioGroup group = this.group;
        int state = ChallengeRadioGroup.Cardinal;
        int flipped = state & ~115 | ~state & 115;
        int carry = -(-((state & 115) << 1));
        // Same as (Cardinal + 115) % 128: Cardinal 20 gives configure 7.
        ChallengeRadioGroup.configure = ((flipped ^ carry) + ((carry & flipped) << 1)) % 128;
        int index = 0;
        // Mark every button in the group unchecked, then check the clicked one
        while (index < group.getChildCount()) {
            int loopState = ChallengeRadioGroup.Cardinal;
            int low = loopState & 3;
            int merged = -(-(loopState ^ 3 | low));
            int sum = (low ^ merged) + ((merged & low) << 1);
            ChallengeRadioGroup.configure = sum % 128;
            if (sum % 2 != 0) {
                boolean isButton = group.getChildAt(index) instanceof ChallengeRadioButton;
                throw null;
            }
            View child = group.getChildAt(index);
            // Children of other types keep their drawable.
            if (child instanceof ChallengeRadioButton) {
                int childState = ChallengeRadioGroup.Cardinal;
                int common = childState & 77;
                int either = childState | 77;
                ChallengeRadioGroup.configure = (((common | either) << 1) - (either ^ common)) % 128;
                ((ChallengeRadioButton) child).setCCAButtonDrawable(R.drawable.ic_radio_button_unchecked);
                int afterReset = ChallengeRadioGroup.configure;
                ChallengeRadioGroup.Cardinal = ((afterReset & 113) - ~-(-(afterReset | 113)) - 1) % 128;
            }
            index++;
            int stepState = ChallengeRadioGroup.configure;
            int stepMerged = stepState | 109;
            ChallengeRadioGroup.Cardinal = ((stepMerged << 1) - (~(stepState & 109) & stepMerged)) % 128;
        }
        int endState = ChallengeRadioGroup.configure;
        int total = (endState ^ 119) + ((endState & 119) << 1);
        int reduced = total % 128;
        ChallengeRadioGroup.Cardinal = reduced;
        if (total % 2 == 0) {
            int trap = 76 / 0;
        }
        reduced += 71;
        ChallengeRadioGroup.configure = reduced % 128;
        // Set after the loop so it overrides the unchecked drawable the loop also gave the clicked
        // button.
        selected.setCCAButtonDrawable(R.drawable.ic_check_circle);
        // Records the selection on the group, replacing the -1 it starts with.
        group.selectedId = selected.getId();
        int finalState = ChallengeRadioGroup.Cardinal;
        int flippedFinal = finalState ^ 41;
        ChallengeRadioGroup.configure = (((finalState & 41 | flippedFinal) << 1) - flippedFinal) % 128;
    }
}
