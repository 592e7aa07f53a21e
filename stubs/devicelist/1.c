9C1M4-Q2LS3,XCPPXC2ANB,Sample tablet 7,Quad core 1.2 Ghz|1 GB RAM|7 inch screen,Alex
ADR4-1ZK3PA,XCPPXC4QE,Sample phone 5,Dual core 1.0 Ghz|512 MB RAM,Maria
F0X2QQ41-5T8A,1DS1DS1004QE,Sample phablet,Octa core 1.7 Ghz|2 GB RAM|Mali GPU,Jon
