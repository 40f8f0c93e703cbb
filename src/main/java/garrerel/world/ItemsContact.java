/*
 * Plain holder pairing a contact's display name with one phone number.
 */
package garrerel.world;

public class ItemsContact {

    public String item_name;
    public String item_num;

    public ItemsContact(String name, String num){
        this.item_name = name;
        this.item_num = num;
    }
}
