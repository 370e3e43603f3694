/*
 * Fires copies of template bullets on a cooldown, with upgradeable speed, power, count and firing
 * rate. Live keeps the templates at the owner's position, Shoot checks elapsed time against the
 * charge-based interval, and makeShots queues copies into the world. Upgrades change the templates
 * and then refresh the text fragments that getDescription joins.
 */
package peli;

import java.util.ArrayList;

import org.lwjgl.Sys;

		public class Weapon extends Component {

			private ArrayList<Bullet> shots;
			private float chargeCapFactor = 2;
			private int currentChargeLevel = 2;
			private long lastTime  ;
			private GameEntity owner;
			private float quantity;
			private String Speed,Power,Shots,Quantity;

			Weapon(GameEntity owner , Model w , Bullet b, int quantity, int chargeCap, boolean increasePowerShots){
				this.owner = owner;
				world = w;
				shots = new ArrayList <Bullet> ();
				// The template points straight up, so every copied shot inherits that direction.
				b.xUnitVector = 0;
				b.yUnitVector = -1;
				b.increasesPowershots = increasePowerShots;
				shots.add(b);
				lastTime  = Sys.getTime();
				this.quantity = quantity;
				chargeCapFactor = chargeCap;
				updateDescriptionFragments();
			}

			public void setOwner(GameEntity newOwner){
				owner = newOwner;
			}

			public float getTotalCurrentChargeLevel(){
				return currentChargeLevel*chargeCapFactor;
			}

			public int getCurrentChargeLevel(){
				return currentChargeLevel;
			}

			public void updateCurrentChargeLevel(int t){
				currentChargeLevel += t;
				// Cycles within 1 to 3, so raising 3 gives 1 and lowering 1 gives 3.
				if(currentChargeLevel > 3) currentChargeLevel = 1;
				if(currentChargeLevel < 1) currentChargeLevel = 3;
			}



			public void updateDescriptionFragments(){
				Speed = shots.get(0).speed + " ";
				Power = (shots.get(0).shields/1000) + " ";
				Quantity = shots.size() + " ";
			}

			public void upgradeWeapon(String quality , int value){
				if(quality.equals("Speed"))
					for(Bullet b : shots)
						b.speed += value/1000f;

				if(quality.equals("Power"))
					for(Bullet b : shots)
						b.shields += value;

				if(quality.equals("Size"));


				if(quality.equals("Quantity")){
					while(value > 0){
						Bullet add = shots.get(0).copyMe();
						value--;
						shots.add(add);}
					// Spreads destinations symmetrically around the owner: 3 bullets get offsets
					// -1, 0, 1 and 2 bullets get -0.5, 0.5.
					float t = -shots.size()/2 -1;
					if(shots.size()%2 == 0)
						t += 0.5f;
					for(Bullet b : shots){
						++t;
						b.setDestination(b.xx + t , b.yy - 5);}}

				if(quality.equals("Frequency"))
					chargeCapFactor *= value/1000f;

				updateDescriptionFragments();
			}

			public float getQuantity(){return quantity;}

			public void addToQuantity(float add){quantity += add;}

			@Override
			public void Live() {
				// The templates stay at the owner, so their copies leave from it.
				for(Bullet b : shots){
					b.xx = owner.xx;
					b.yy = owner.yy;}
			}

			public boolean Shoot(){

				// The cooldown is 2000 timer ticks divided by level times factor, e.g. 500 for
				// level 2 and factor 2.
				if(Sys.getTime() - lastTime > 2000/(currentChargeLevel*chargeCapFactor)){
					lastTime = Sys.getTime();
					return makeShots();}
				else return false;
			}

			private boolean makeShots(){

				if(quantity == 0 || quantity == 0.5f) return false;

				for(Bullet b : shots)
					world.AddToAdditions(b.copyMe());

				// A negative quantity is never decremented, so it allows unlimited firing.
				if(quantity > 0)quantity -= 1;

				return true;}

			public String getDescription(){
				return "Weapon "+ Speed + Power + Quantity;
			}

			public void targetting(){
			}
		}
