/*
 * Turns the raw ARM identification numbers stored on a core set into a readable core name and a
 * dotted hexadecimal processor id. szGetName switches first on the implementer id, which it
 * compares against character codes such as 'A'. For most vendors it then switches on the part
 * number, falling back to a vendor label plus the part in hex. A successful lookup is also written
 * into the inherited m_szName, so calling szGetName after the fields are filled updates the core
 * set's name as a side effect. szGetProcessorID reads the same fields but builds an id only once
 * all five are non-negative, so both methods expect the fields to be set first.
 */
package com.selvovo.cpuidsdk;

// ARM Core Set
class ARM_CoreSet extends CoreSet
{
	/**
	 * Compared in szGetName against char literals, which Java widens to int, so case 'A' matches
	 * the value 65; -1 until set.
	 */
	public int m_iImplementerId;
	/**
	 * Normally only an id component, but for implementer 'N' szGetName uses it in place of the
	 * part number.
	 */
	public int m_iArchitectureId;
	/**
	 * Variant and revision are used only in szGetProcessorID; szGetName ignores them.
	 */
	public int m_iVariant;
	public int m_iPart;
	public int m_iRevision;

	/**
	 * Every field starts at -1, which szGetProcessorID treats as unset and which makes szGetName
	 * fall to its empty default because -1 matches no implementer case.
	 */
	public ARM_CoreSet()
	{
	   m_iImplementerId = -1;
		m_iArchitectureId = -1;
		m_iVariant = -1;
		m_iPart = -1;
		m_iRevision = -1;
	}
	
	// Name is chosen by implementer id, then by part number
	public String szGetName()
	{
		 // Empty means unknown implementer; every vendor branch assigns a non-empty string, so an
		 // empty result comes only from the default case.
		 String szReturnValue = "";
		 switch(m_iImplementerId)
		 {
			// ARM CPU
			case 'A':
			{
				// Example: implementer 'A' with part 0xC07 returns "ARM Cortex-A7"; an unlisted
				// part such as 0xABC returns "ARM 0xabc", since Integer.toHexString writes
				// lowercase digits without padding.
				switch(m_iPart)
				{
					case 0x920:
					{
						szReturnValue = "ARM ARM920T";
					}
					break;
					
					case 0x926:
					{
						szReturnValue = "ARM ARM926EJ";
					}
					break;
					
					case 0xB36:
					{
						szReturnValue = "ARM ARM1136";
					}
					break;
					
					case 0xB56:
					{
						szReturnValue = "ARM ARM1156";
					}
					break;
					
					case 0xB76:
					{
						szReturnValue = "ARM ARM1176";
					}
					break;
					
					case 0xC05:
					{
						szReturnValue = "ARM Cortex-A5";
					}
					break;
					
					case 0xC07:
					{
						szReturnValue = "ARM Cortex-A7";
					}
					break;
					
					case 0xC08:
					{
						szReturnValue = "ARM Cortex-A8";
					}
					break;
					
					case 0xC09:
					{
						szReturnValue = "ARM Cortex-A9";
					}
					break;
					
					case 0xC0C:
					{
						szReturnValue = "ARM Cortex-A12";
					}
					break;
					
					// Both part values map to the same name, so the first label falls through to
					// the shared body.
					case 0xC0D:
					case 0xC0E:
					{
						szReturnValue = "ARM Cortex-A17";
					}
					break;
					
					case 0xC0F:
					{
						szReturnValue = "ARM Cortex-A15";
					}
					break;
					
					case 0xC14:
					{
						szReturnValue = "ARM Cortex-R4";
					}
					break;
					
					case 0xC15:
					{
						szReturnValue = "ARM Cortex-R5";
					}
					break;
					
					case 0xC20:
					{
						szReturnValue = "ARM Cortex-M0";
					}
					break;
					
					case 0xC21:
					{
						szReturnValue = "ARM Cortex-M1";
					}
					break;
					
					case 0xC23:
					{
						szReturnValue = "ARM Cortex-M3";
					}
					break;
					
					case 0xC24:
					{
						szReturnValue = "ARM Cortex-M4";
					}
					break;
					
					case 0xD01:
					{
						szReturnValue = "ARM Cortex-A32";
					}
					break;
					
					case 0xD02:
					{
						szReturnValue = "ARM Cortex-A33";
					}
					break;
					
					case 0xD03:
					{
						szReturnValue = "ARM Cortex-A53";
					}
					break;
					
					case 0xD04:
					{
						szReturnValue = "ARM Cortex-A35";
					}
					break;
					
					case 0xD05:
					{
						szReturnValue = "ARM Cortex-A55";
					}
					break;
					
					case 0xD06:
					{
						szReturnValue = "ARM Cortex-A65";
					}
					break;
					
					case 0xD07:
					{
						szReturnValue = "ARM Cortex-A57";
					}
					break;
					
					case 0xD08:
					{
						szReturnValue = "ARM Cortex-A72";
					}
					break;
					
					case 0xD09:
					{
						szReturnValue = "ARM Cortex-A73";
					}
					break;
					
					case 0xD0A:
					{
						szReturnValue = "ARM Cortex-A75";
					}
					break;
					
					case 0xD0B:
					{
						szReturnValue = "ARM Cortex-A76";
					}
					break;
					
					case 0xD0C:
					{
						szReturnValue = "ARM Neoverse N1";
					}
					break;
					
					case 0xD0D:
					{
						szReturnValue = "ARM Cortex-A77";
					}
					break;
					
					case 0xD0E:
					{
						szReturnValue = "ARM Cortex-A76AE";
					}
					break;
					
					case 0xD13:
					{
						szReturnValue = "ARM Cortex-R52";
					}
					break;
					
					case 0xD20:
					{
						szReturnValue = "ARM Cortex-M23";
					}
					break;
					
					case 0xD21:
					{
						szReturnValue = "ARM Cortex-M33";
					}
					break;
					
					case 0xD40:
					{
						szReturnValue = "ARM Neoverse V1";
					}
					break;
					
					case 0xD41:
					{
						szReturnValue = "ARM Cortex-A78";
					}
					break;
					
					case 0xD42:
					{
						szReturnValue = "ARM Cortex-A78AE";
					}
					break;
					
					case 0xD43:
					{
						szReturnValue = "ARM Cortex-A65AE";
					}
					break;
					
					case 0xD44:
					{
						szReturnValue = "ARM Cortex-X1";
					}
					break;
					
					case 0xD46:
					{
						szReturnValue = "ARM Cortex-A510";
					}
					break;
					
					case 0xD47:
					{
						szReturnValue = "ARM Cortex-A710";
					}
					break;
					
					case 0xD48:
					{
						szReturnValue = "ARM Cortex-X2";
					}
					break;
					
					case 0xD49:
					{
						szReturnValue = "ARM Neoverse N2";
					}
					break;
					
					case 0xD4A:
					{
						szReturnValue = "ARM Neoverse E1";
					}
					break;
					
					case 0xD4B:
					{
						szReturnValue = "ARM Cortex-A78C";
					}
					break;
					
					case 0xD4C:
					{
						szReturnValue = "ARM Cortex-X1C";
					}
					break;
					
					case 0xD4D:
					{
						szReturnValue = "ARM Cortex-A715";
					}
					break;
					
					case 0xD4E:
					{
						szReturnValue = "ARM Cortex-X3";
					}
					break;
					
					case 0xD4F:
					{
						szReturnValue = "ARM Neoverse V2";
					}
					break;
					
					case 0xD80:
					{
						szReturnValue = "ARM Cortex-A520";
					}
					break;
					
					case 0xD81:
					{
						szReturnValue = "ARM Cortex-A720";
					}
					break;
					
					case 0xD82:
					{
						szReturnValue = "ARM Cortex-X4";
					}
					break;
					
					case 0xD83:
					{
						szReturnValue = "ARM Neoverse V3AE";
					}
					break;
					
					case 0xD84:
					{
						szReturnValue = "ARM Neoverse V3";
					}
					break;
					
					case 0xD85:
					{
						szReturnValue = "ARM Cortex-X925";
					}
					break;
					
					case 0xD87:
					{
						szReturnValue = "ARM Cortex-A725";
					}
					break;
					
					case 0xD88:
					{
						szReturnValue = "ARM Cortex-A520AE";
					}
					break;
					
					case 0xD89:
					{
						szReturnValue = "ARM Cortex-A720AE";
					}
					break;
					
					case 0xD8E:
					{
						szReturnValue = "ARM Neoverse N3";
					}
					break;
					
					case 0xD8F:
					{
						szReturnValue = "ARM Cortex-A320";
					}
					break;
					
					default:
					{
						// An unset part of -1 still lands here and prints as "ARM 0xffffffff",
						// because toHexString treats the int as unsigned.
						szReturnValue = "ARM 0x" + Integer.toHexString(m_iPart);
					}
					break;
				}
			}
			break;
			
			// Intel, Digital, Marvell and Motorola have no name table; they always yield the
			// vendor label plus the part in hex.
			case 'i':
			{
				szReturnValue = "Intel 0x" + Integer.toHexString(m_iPart);
			}
			break;
			
			// Digital
			case 'D':
			{
				// Digital for Strong ARM?
				szReturnValue = "Digital 0x" + Integer.toHexString(m_iPart);
			}
			break;
			
			// Marvell
			case 'V':
			{
				szReturnValue = "Marvell 0x" + Integer.toHexString(m_iPart);
			}
			break;
			
			case 'M':
			{
				szReturnValue = "Motorola 0x" + Integer.toHexString(m_iPart);
			}
			break;
			
			// NVidia
			case 'N':
			{
				/*
				iTegraCore :
				
				0-Not T2
				1-T2 AP20
				2-T3 AP25
				3-T3 AP25h
				4-T3 AP25e
				5-T3 AP25le
				6-T3+ AP25e
				7-TK1 T12x
				8-TK1 T132
				9-T8x+ T114
				*/
				
				if(m_iArchitectureId == 8)
				{
					// This branch keys on m_iArchitectureId, not m_iPart: the value 8 gives the
					// fixed name, and any other value, including an unset -1, is shown as the
					// architecture id in hex.
					szReturnValue = "NVIDIA Tegra K1";
				}
				else
				{
				   szReturnValue = "NVIDIA 0x" + Integer.toHexString(m_iArchitectureId);
				}				
			}			
			break;
			
			// Qualcomm
			case 'Q':
			{
				// Hex literals are matched the same whether written in lowercase or uppercase;
				// unlisted parts fall back to "Qualcomm 0x" plus the hex part.
				switch(m_iPart)
				{
					case 0x001:
					{
						szReturnValue = "Qualcomm Oryon";
					}
					break;
					
					case 0x00f:
					{
						szReturnValue = "Qualcomm Snapdragon S1/S2";
					}
					break;
	
					case 0x02d:
					{
						szReturnValue = "Qualcomm Snapdragon S2/S3";
					}
					break;
	
					case 0x04d:
					{
						szReturnValue = "Qualcomm Snapdragon S4";
					}
					break;
					// > Krait
					case 0x06f:
					{
						szReturnValue = "Qualcomm Snapdragon 200/400/600/800";
					}
					break;
					
					case 0x800:
					{
						szReturnValue = "Qualcomm Kryo 280";
					}
					break;
	
					case 0x801:
					{
						szReturnValue = "Qualcomm Kryo 280 LP";
					}
					break;
	
					case 0x802:
					{
						szReturnValue = "Qualcomm Kryo 385 Gold";
					}
					break;
					
					case 0x803:
					{
						szReturnValue = "Qualcomm Kryo 385 Silver";
					}
					break;
				
					default:
					{
						szReturnValue = "Qualcomm 0x" + Integer.toHexString(m_iPart);
					}
					break;	
				}				
			}			
			break;
			
			// Samsung
			case 'S':
			{
				// Only part numbers 1 to 4 have names here; anything else, such as 5, gives
				// "Samsung 0x5".
				switch(m_iPart)
				{
					case 0x1:
					{
						szReturnValue = "Samsung Exynos M1";
					}
					break;
	
					case 0x2:
					{
						szReturnValue = "Samsung Exynos M3";
					}
					break;
					
					case 0x3:
					{
						szReturnValue = "Samsung Exynos M4";
					}
					break;
					
					case 0x4:
					{
						szReturnValue = "Samsung Exynos M5";
					}
					break;
					
					default:
					{
						szReturnValue = "Samsung 0x" + Integer.toHexString(m_iPart);
					}
					break;
				}
			}
			break;
			
			// Default case
			default:
			{
				// Any implementer not listed, including the initial -1, gives an empty name and
				// leaves m_szName unchanged.
				szReturnValue = "";
			}
			break;
		}
		
		// Set Core Name
      if(szReturnValue != "")
		{
		   // Only a recognised implementer overwrites the inherited name, so an earlier name is
		   // kept when the lookup fails.
		   m_szName = szReturnValue;
		}
		
		return szReturnValue;
	}
	
   /**
    * Returns an empty string unless all five fields are non-negative, so one unset field blocks
    * the whole id.
    */
   @Override
   public String szGetProcessorID()
	{
	   // Order is implementer, variant, architecture, part, revision, each in unpadded lowercase
	   // hex; e.g. 0x41, 0, 0xf, 0xd03, 4 gives "41.0.f.d03.4".
	   String szProcessorID = "";
		
		// Verify Processor Data
		if((m_iImplementerId >= 0) && (m_iVariant >= 0) && (m_iArchitectureId >= 0) && (m_iPart >= 0) &&
		   (m_iRevision >= 0))
		{
					
					// Build CPU Id
					szProcessorID = Integer.toHexString(m_iImplementerId) + "." +
					                Integer.toHexString(m_iVariant) + "." +
										 Integer.toHexString(m_iArchitectureId) + "."  +
										 Integer.toHexString(m_iPart) + "." +
										 Integer.toHexString(m_iRevision);
		}
		
		return szProcessorID;
	}
}
