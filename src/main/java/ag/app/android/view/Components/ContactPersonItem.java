package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.BookAStay.BookAStayFilter;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ContactPersonItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import ag.app.android.Utils.StringsKt;

/**
 * This view is responsible for an individual item in the contact person list, this contains information about the room and the ability to edit
 * the user's details including the phone number
 *
 */
public class ContactPersonItem extends LinearLayout
{

   @Inject
   public Preferences preferences;

   @Inject
   public FontProvider fontProvider;

   public ContactPersonItemBinding binding;

   /**
    * Only the two-argument constructor inflates and wires services. Here binding, preferences and
    * fontProvider stay null, so setRoom and getFieldContents would throw.
    */
   public ContactPersonItem(Context context)
   {
      super(context);
   }

   public ContactPersonItem(Context context, AttributeSet someAttributes)
   {
      super(context, someAttributes);

      LayoutInflater inflater = (LayoutInflater)context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);

      // Inflates the layout, adds it to this view and binds its children
      binding =
            ContactPersonItemBinding.inflate(inflater, this, true);

      if (isInEditMode())
      {
         return;
      }

      // The application context must be an AeroGuestApplication, or this cast throws
      // ClassCastException.
      DaggerIApplicationsComponent.IApplicationsComponentImpl component =
            ((AeroGuestApplication) context.getApplicationContext()).component;
      fontProvider = component.fontProvider.get();
      preferences = component.preferences();

      binding.roomContactPerson.setText(Utils.getString(getContext(), R.string.bookAStay_contactPerson));

      fontProvider.setPoppinsBold(binding.roomNumberText);
      fontProvider.setPoppinsRegular(binding.roomDescriptionText);
      fontProvider.setFont(binding.roomContactPerson, "Poppins-Bold");
   }

   /**
    * @return the binding for all the field views in this item
    */
   public ContactPersonItemBinding getBinding()
   {
      return binding;
   }

   /**
    * @return a user based on the user's entered details
    */
   public User getFieldContents()
   {
      // Built from the current field texts each call. Nothing is checked or trimmed.
      String phoneNumber = binding.phoneNumberField.getPhoneNumber();

      User user = new User(
	         binding.firstNameEditText.getText(),
	         binding.lastNameEditText.getText(),
	         phoneNumber,
	         binding.emailEditText.getText()
	   );

      return user;
   }

   /**
    * Method that sets up the room item using their preferences and has the number of rooms passed to it
    *
    * @param aNumberOfRooms
    */
   public void setRoom(final int aNumberOfRooms)
   {
      // A current user must exist. The filter may be null, and then one adult and no children are
      // assumed.
      User          user   = preferences.getCurrentUser();
      BookAStayFilter filter = preferences.getSelectedBookAStayFilter(user.getUserId());

      //GET NUMBER OF ADULTS FOR THE BOOKING FILTER

      int adultsCount = filter != null ? filter.getAdults() : 1; //DEFAULT TO 1 ADULT
      // The count is passed twice: once to choose the plural form and once as the format argument.
      // For example, 2 adults and 0 children give the forms for 2 and 0 joined by ", ".
      String formattedAdultsPlural =
            getContext().getResources().
            getQuantityString(R.plurals.adults, adultsCount, adultsCount);


      //GET THE NUMBER OF CHILDREN
      int childrenCount = filter!= null ? filter.getChildren() : 0; //DEFAULT TO 0

      String formattedChildrenPlural =
            getContext().getResources().
                  getQuantityString(R.plurals.children, childrenCount, childrenCount);

      binding.roomDescriptionText.setText(formattedAdultsPlural + ", " + formattedChildrenPlural);

      // ROOM NUMBER
      if (aNumberOfRooms == 1)
      {
         binding.roomNumberText.setText(aNumberOfRooms + " " + Utils.getString(getContext(), R.string.bookings_room));
      }
      else if (aNumberOfRooms > 1)
      {
         binding.roomNumberText.setText(aNumberOfRooms + " " + Utils.getString(getContext(), R.string.bookAStay_rooms));
      }

      // PHONE NUMBER
      try
      {
         // Any failure here is logged and leaves the phone field as it was. The name and email
         // fields are still filled below.
         String countryCode = preferences.getCurrentCountryCode().getFirstCallingCodeWithPrefix();
         binding.phoneNumberField.setCountryCode(countryCode);
         binding.phoneNumberField.setPhoneNumber(user.getPhoneNumberNoCountryCode(countryCode));
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }

      // FIELDS
      try
      {
         // EMAIL
         if (!StringsKt.isBlank(user.getCurrentEmail()))
         {
            // Blank values keep whatever the field already holds. A failure is caught, so it skips
            // the fields after it (first name, then last name).
            binding.emailEditText.setText(user.getCurrentEmail());
         }

         // FIRST NAME
         if (!StringsKt.isBlank(user.getFirstName()))
         {
            binding.firstNameEditText.setText(user.getFirstName());
         }

         // LAST NAME
         if (!StringsKt.isBlank(user.getLastName()))
         {
            binding.lastNameEditText.setText(user.getLastName());
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Method that sets up the phones field's fragment manager
    *
    * @param aFragmentManager
    *       A fragment manager for the fragment to manage accordingly
    */
   public void setupPhoneField(FragmentManager aFragmentManager)
   {
      binding.phoneNumberField.setFragmentManager(aFragmentManager);
   }
}
